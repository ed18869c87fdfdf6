/*
 * Base for the list adapters here: each row's line_view divider is shown except on the first data
 * row, the one whose adapter position equals the header count.
 */
package com.ellano.module.distributor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.module.distributor.R;

public abstract class BaseLineAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseLineAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(K helper, T item) {
        // divider line is hidden on the first item after the headers
        int position = helper.getAdapterPosition();
        // With two headers, the row at adapter position 2 is the top one.
        boolean isTop = position == getHeaderLayoutCount();
        helper.setGone(R.id.line_view, !isTop);
    }

}
