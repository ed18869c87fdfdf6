/*
 * Shows the steps of one share rule in a pull-to-refresh list. processLogic reads the rule number
 * from the arguments, binds a ShareRuleStageAdapter to the RecyclerView and asks the presenter for
 * the rule detail, once at start and again on every pull. The presenter answers through
 * getShareRuleDetailSuc or getShareRuleDetailFail, and both stop the spinner that processLogic
 * started.
 */
package com.ellano.module.distributor.bill.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellano.lib.common.base.ABaseMvpFragment;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.adapter.ShareRuleStageAdapter;
import com.ellano.module.distributor.bill.bean.ShareRuleDetailBean;
import com.ellano.module.distributor.bill.mvp.contract.ShareRuleStageContract;
import com.ellano.module.distributor.bill.mvp.presenter.ShareRultStagePresenter;

/**
 * 分润规则详情: the steps of the rule given by the "ruleNo" argument, one row per step.
 */
@Route(path = "/distributor/shareRulePreviewFg")
public class GSShareRulePreviewFragment extends ABaseMvpFragment<ShareRuleStageContract.IShareRuleStagePresnter> implements ShareRuleStageContract.IShareRuleStageView {

    /**
     * Read once in processLogic and sent to the presenter as it is, so it is null when the
     * fragment was opened without arguments.
     */
    private String mRuleNo;
    private ShareRuleStageAdapter mAdapter;

    @Override
    protected int getContentId() {
        return R.layout.fragment_refresh_and_load_more;
    }

    @Override
    protected ShareRuleStageContract.IShareRuleStagePresnter createPresenter() {
        return new ShareRultStagePresenter(this, mContext);
    }

    @Override
    protected void processLogic() {
        mRuleNo = getArguments() == null ? null : getArguments().getString("ruleNo");
        RecyclerView rv = (RecyclerView) mRootView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ShareRuleStageAdapter();
        // bindToRecyclerView also sets the adapter on the list.
        mAdapter.bindToRecyclerView(rv);
        // Each pull asks for the same rule again, and the success callback replaces the rows
        // rather than adding to them.
        mSwipeLayout.setOnRefreshListener(() -> mPresenter.getShareRuleDetail(mRuleNo));
        // Started by hand because this first request does not come from a pull gesture; only the
        // two presenter callbacks turn it off.
        mSwipeLayout.setRefreshing(true);
        mPresenter.getShareRuleDetail(mRuleNo);
    }

    @Override
    public int getTitle() {
        return R.string.distributor_share_rule_detail;
    }

    @Override
    public void getShareRuleDetailSuc(ShareRuleDetailBean shareRuleDetailBean) {
        // A null list clears the rows.
        mAdapter.setNewData(shareRuleDetailBean == null ? null : shareRuleDetailBean.ruleList);
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void getShareRuleDetailFail() {
        mSwipeLayout.setRefreshing(false);
    }
}
