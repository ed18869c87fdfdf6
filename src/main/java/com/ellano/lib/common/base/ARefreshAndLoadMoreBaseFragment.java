/*
 * Base fragment for a paged RecyclerView list with pull-to-refresh and load-more. processLogic
 * wires the adapter and listeners, then loads the first page. Subclasses implement getData and
 * read mCurrentIndex as the page to request. Their results come back through getListDataSuc or
 * getListDataEor, which decide between replacing and appending data, the empty view and the
 * load-more state.
 */
package com.ellano.lib.common.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.lib.common.R;
import com.ellano.lib.common.bean.BaseLoadListBean;

public abstract class ARefreshAndLoadMoreBaseFragment<D, E extends BaseQuickAdapter<D, BaseViewHolder>, P extends IBasePresenter> extends ABaseMvpFragment<P> implements IRefreshBaseView<D> {

    protected RecyclerView mRv;
    protected E mAdapter;
    protected RecyclerView.LayoutManager mLayoutManager;

    protected static final int INIT_INDEX = 1;

    /**
     * Page to request next. It starts at 1, refreshData resets it to 1, and it moves up by one
     * only after a page that reports a next page. A failed load-more therefore retries the same
     * page.
     */
    protected int mCurrentIndex = INIT_INDEX;
    protected View mEmptyView;

    @Override
    protected int getContentId() {
        return R.layout.fragment_refresh_and_load_more;
    }

    @Override
    protected void processLogic() {
        initView();
        refreshData();
    }

    protected void initView() {
        mRv = (RecyclerView) mRootView.findViewById(R.id.rv);
        mLayoutManager = getLayoutManager();

        mAdapter = initAdapter();

        // The empty view is inflated once and reused for both the no-data and the error state.
        mEmptyView = View.inflate(mContext, getEmptyViewId(), null);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setHeaderAndEmpty(true);
        // Load-more calls getData with the current index, which already points at the next page.
        mAdapter.setOnLoadMoreListener(() -> getData(), mRv);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(view, position));
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(view, position));

        mSwipeLayout.setOnRefreshListener(() -> {
            // Load-more is turned off during a pull refresh so the two requests cannot overlap.
            mAdapter.setEnableLoadMore(false);
            refreshData();
        });
    }

    /**
     * 获取布局管理器
     *
     * @return
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    /**
     * item点击
     *
     * @param view
     * @param position
     */
    protected abstract void onItemClick(View view, int position);


    /**
     * 加载数据返回
     *
     * @param data
     */
    @Override
    public void getListDataSuc(BaseLoadListBean<D> data) {
        // A null or empty list counts as no data.
        if (data.model != null && data.model.size() != 0) {
            // On the first page the list is replaced, and on later pages it is appended.
            if (mCurrentIndex == INIT_INDEX) {
                mAdapter.setNewData(data.model);
            } else {
                mAdapter.addData(data.model);
                mAdapter.loadMoreComplete();
            }
            // For example, after page 1 comes back with a next page, load-more is enabled and the
            // index becomes 2. If page 2 then has none, loadMoreEnd stops further loads.
            if (!data.isHasNext()) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.setEnableLoadMore(true);
                ++mCurrentIndex;
            }
        } else {
            // An empty result shows the empty view on the first page and ends load-more on a later
            // one.
            if (mCurrentIndex == INIT_INDEX) {
                //无数据
                showInitNoDataView();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
        // The refresh spinner is stopped on every successful callback, whether or not data came
        // back.
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * 加载数据失败
     */
    @Override
    public void getListDataEor() {
        // A first-page failure shows the error view. A later-page failure lets the adapter offer a
        // retry.
        if (mCurrentIndex == INIT_INDEX) {
            //显示加载失败页面
            showGetDataErrorView();
        } else {
            mAdapter.loadMoreFail();
        }
    }

    /**
     * 获取adapter方法
     *
     * @return
     */
    protected abstract E initAdapter();

    /**
     * 获取数据方法
     */
    protected abstract void getData();

    protected void onItemChildClick(View view, int position) {
    }

    /**
     * 初始化无数据
     */
    protected void showInitNoDataView() {
        // Old data is cleared so the empty view takes the whole list.
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(mEmptyView);
    }

    /**
     * 请求数据失败
     */
    protected void showGetDataErrorView() {
        mAdapter.setEmptyView(mEmptyView);
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * 通过position获取对应的data
     *
     * @param position
     * @return
     */
    protected D getItemDataByPosition(int position) {
        // List.get throws IndexOutOfBoundsException when the position is outside the loaded data.
        return mAdapter.getData().get(position);
    }

    /**
     * 刷新数据
     */
    protected void refreshData() {
        mAdapter.setEnableLoadMore(false);
        mSwipeLayout.setRefreshing(true);
        // The index is reset before getData so the request is for the first page.
        mCurrentIndex = INIT_INDEX;
        getData();
    }

    protected int getEmptyViewId(){
        return R.layout.layout_empty_view;
    }
}
