/*
 * Shows a paged, refreshable list of shops under a distributor info header. The base fragment
 * calls getData for each page, and the presenter reports back through IRefreshBaseView.
 */
package com.ellano.module.distributor.fragment;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellano.lib.common.base.ARefreshAndLoadMoreBaseFragment;
import com.ellano.lib.common.base.IRefreshBaseView;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.adapter.ShopListAdapter;
import com.ellano.module.distributor.bean.QueryShopBean;
import com.ellano.module.distributor.mvp.contract.ShopManageContract;
import com.ellano.module.distributor.mvp.presenter.ShopManagePresenter;
import com.ellano.module.distributor.widget.DistributorInfoView;

/**
 * 门店管理
 */
@Route(path = "/distributor/shopFg")
public class GSShopManageFragment extends ARefreshAndLoadMoreBaseFragment<QueryShopBean, ShopListAdapter,
        ShopManageContract.IShopManagePresnter> implements IRefreshBaseView<QueryShopBean> {

    @Override
    protected void initView() {
        super.initView();
        mAdapter.addHeaderView(new DistributorInfoView(mContext));
    }

    @Override
    protected void onItemClick(View v, int position) {
    }

    @Override
    protected void getData() {
        // The page index is passed as its decimal string, so 1 becomes "1".
        mPresenter.queryShopList(mCurrentIndex + "");
    }

    @Override
    protected ShopListAdapter initAdapter() {
        return new ShopListAdapter();
    }

    @Override
    public int getTitle() {
        return R.string.distributor_store_manage;
    }

    @Override
    protected ShopManageContract.IShopManagePresnter createPresenter() {
        // The fragment passes itself as the view, so page results come back to this fragment.
        return new ShopManagePresenter(this, mContext);
    }

}
