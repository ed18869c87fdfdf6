/*
 * Stand-in for the load-more row description of BaseRecyclerViewAdapterHelper 2.x
 * (com.chad.library.adapter.base). No registry here serves the 2.x API (only the androidx-based
 * 3.x/4.x, with another API), so this was written from this app's callers (LoadMoreEmptyView and
 * the stand-in BaseQuickAdapter).
 */
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    /** Waiting to be shown; showing the row starts a load. */
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    /** No more pages. */
    public static final int STATUS_END = 4;

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    /**
     * Shows the view of the row's state and hides the others. All are hidden first, so a view
     * shared by several states still shows.
     */
    public void convert(BaseViewHolder holder, int status) {
        holder.setGone(getLoadingViewId(), false);
        holder.setGone(getLoadFailViewId(), false);
        holder.setGone(getLoadEndViewId(), false);
        if (status == STATUS_LOADING) {
            holder.setGone(getLoadingViewId(), true);
        } else if (status == STATUS_FAIL) {
            holder.setGone(getLoadFailViewId(), true);
        } else if (status == STATUS_END) {
            holder.setGone(getLoadEndViewId(), true);
        }
    }
}
