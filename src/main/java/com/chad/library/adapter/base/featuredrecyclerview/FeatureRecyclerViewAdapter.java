/*
 * Abstract list adapter that extends BaseQuickAdapter with two resize hooks, each taking a view
 * holder, its position and a fraction.
 */
package com.chad.library.adapter.base.featuredrecyclerview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class FeatureRecyclerViewAdapter<T, D extends BaseViewHolder> extends BaseQuickAdapter<T, D> {
    public FeatureRecyclerViewAdapter(int layoutResId) {
        super(layoutResId);
    }

    public abstract void onBigItemResize(D holder, int position, float fraction);

    public abstract void onSmallItemResize(D holder, int position, float fraction);
}
