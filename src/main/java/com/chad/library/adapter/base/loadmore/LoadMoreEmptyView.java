/*
 * Load-more footer in which the loading, failed and end states all return the same view id inside
 * one layout.
 */
package com.chad.library.adapter.base.loadmore;

import com.chad.library.R;

/**
 * Load More View
 */
public class LoadMoreEmptyView extends LoadMoreView {
    @Override public int getLayoutId() {
        return R.layout.empty_view_load_more;
    }

    @Override protected int getLoadingViewId() {
        return R.id.ll_load;
    }

    @Override protected int getLoadFailViewId() {
        return R.id.ll_load;
    }

    @Override protected int getLoadEndViewId() {
        return R.id.ll_load;
    }
}
