/*
 * Paged, pull-to-refresh list of service managers, with a BDInfoView header above the rows. The
 * base class drives refresh and load-more and calls getData, which asks the presenter for the page
 * at mCurrentIndex. The presenter reports results back through this view's IRefreshBaseView
 * methods. Item clicks do nothing.
 */
package com.ellano.module.distributor.bd.fragment;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellano.lib.common.base.ARefreshAndLoadMoreBaseFragment;
import com.ellano.lib.common.base.IRefreshBaseView;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.adapter.QueryBDListAdapter;
import com.ellano.module.distributor.bd.bean.QueryBDBeean;
import com.ellano.module.distributor.bd.mvp.contract.BDManageContract;
import com.ellano.module.distributor.bd.mvp.presenter.BDManagePresenter;
import com.ellano.module.distributor.widget.BDInfoView;

/**
 * 我的BD
 */
@Route(path = "/distributor/bdManageFg")
public class GSBDManageFragment extends ARefreshAndLoadMoreBaseFragment<QueryBDBeean, QueryBDListAdapter,
        BDManageContract.IBDManagePresnter> implements IRefreshBaseView<QueryBDBeean> {

    @Override
    protected void initView() {
        super.initView();
        // The header is added after super.initView, relying on mAdapter being set up by then.
        mAdapter.addHeaderView(new BDInfoView(mContext));
    }

    @Override
    protected void onItemClick(View view, int position) {

    }

    @Override
    protected void getData() {
        // The page index goes to the presenter as a string, so index 2 is sent as "2".
        mPresenter.getBDList(mCurrentIndex+"");
    }

    @Override
    protected QueryBDListAdapter initAdapter() {
        return new QueryBDListAdapter();
    }

    @Override
    public int getTitle() {
        return R.string.distributor_bd_manage;
    }

    @Override
    protected BDManageContract.IBDManagePresnter createPresenter() {
        return new BDManagePresenter(this, mContext);
    }
}
