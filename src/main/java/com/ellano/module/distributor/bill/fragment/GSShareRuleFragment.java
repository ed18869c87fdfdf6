/*
 * Shows a paged, refreshable list of share rules beneath a distributor info header and filters it
 * through a drop-down window. getData passes mCurrentIndex and the window's criteria, including a
 * contract code, to the presenter, which gets this fragment as its IRefreshBaseView. Tapping a row
 * opens the rule preview route in the parent fragment. The filter label stays highlighted under a
 * search title only while the window is open.
 */
package com.ellano.module.distributor.bill.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellano.lib.common.base.ARefreshAndLoadMoreBaseFragment;
import com.ellano.lib.common.base.IRefreshBaseView;
import com.ellano.lib.common.utils.DensityUtil;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.adapter.ShareRuleAdapter;
import com.ellano.module.distributor.base.ABaseParentFragment;
import com.ellano.module.distributor.bill.bean.ShareRuleBean;
import com.ellano.module.distributor.bill.mvp.contract.ShareRuleContract;
import com.ellano.module.distributor.bill.mvp.presenter.ShareRulePresenter;
import com.ellano.module.distributor.widget.DistributorInfoView;
import com.ellano.module.distributor.widget.QueryShareRulePopWindow;

@Route(path = "/distributor/shareRuleFg")
public class GSShareRuleFragment extends ARefreshAndLoadMoreBaseFragment<ShareRuleBean, ShareRuleAdapter, ShareRuleContract.IShareRulePresnter> implements IRefreshBaseView<ShareRuleBean> {

    private DistributorInfoView mDistributorInfoView;
    private QueryShareRulePopWindow mSearchPopupWindow;
    private TextView mFilterTv;
    private Drawable mSelectFilterDrawable;
    private Drawable mFilterDefaultDrawable;
    /**
     * Cached in initListener for the filter handlers; the cast throws if the parent is not an
     * ABaseParentFragment.
     */
    private ABaseParentFragment mParentFragment;

    @Override
    protected int getContentId() {
        // Shares the share-bill layout, which supplies the filter_tv label found in initView.
        return R.layout.distributor_fragment_share_bill;
    }

    @Override
    protected void initView() {
        super.initView();
        mSelectFilterDrawable = getResources().getDrawable(R.mipmap.distributor_icon_filter_click);
        mFilterDefaultDrawable = getResources().getDrawable(R.mipmap.distributor_icon_filter_default);

        mFilterTv = (TextView) mRootView.findViewById(R.id.filter_tv);
        mDistributorInfoView = new DistributorInfoView(mContext);

        mAdapter.addHeaderView(mDistributorInfoView);
        mAdapter.setHeaderAndEmpty(true);
        initListener();
    }

    @Override
    protected void onItemClick(View v, int position) {
        // Unlike the filter handlers, this looks the parent up again on each tap instead of using
        // mParentFragment.
        ABaseParentFragment parentFragment = (ABaseParentFragment) getParentFragment();
        Bundle bundle = new Bundle();
        // Only the rule number is passed to the preview route.
        bundle.putString("ruleNo", getItemDataByPosition(position ).ruleNo);
        parentFragment.showFragment("/distributor/shareRulePreviewFg",bundle);
    }

    @Override
    protected void getData() {
        // Without a window, all four filters are sent empty. A non-empty rule code is sent alone,
        // with dates and contract code blanked: code X plus a contract code sends (page, X, "",
        // "", ""). Only with an empty or null rule code do the dates and the contract code go out.
        if (mSearchPopupWindow == null) {
            mPresenter.getSplitMonyRuleData("" + mCurrentIndex, "", "", "","");
        } else if (!TextUtils.isEmpty(mSearchPopupWindow.getQueryRuleBean().ruleCode)) {
            mPresenter.getSplitMonyRuleData("" + mCurrentIndex,mSearchPopupWindow.getQueryRuleBean().ruleCode, "", "","");
        } else {
            mPresenter.getSplitMonyRuleData("" + mCurrentIndex,mSearchPopupWindow.getQueryRuleBean().ruleCode, mSearchPopupWindow.getQueryRuleBean().startTime, mSearchPopupWindow.getQueryRuleBean().endTime,mSearchPopupWindow.getQueryRuleBean().contractCode);
        }
    }

    @Override
    protected ShareRuleAdapter initAdapter() {
        return new ShareRuleAdapter();
    }

    private void initListener() {
        mParentFragment = (ABaseParentFragment) getParentFragment();
        mFilterTv.setOnClickListener(v -> {
            mParentFragment.setTitle(getResources().getString(R.string.distributor_share_rule_search));
            mFilterTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectFilterDrawable, null);
            mFilterTv.setTextColor(getResources().getColor(R.color.color_29c1c2));
            showFilterPopWindow();
        });
    }

    @Override
    public int getTitle() {
        return R.string.distributor_share_money_rule;
    }

    @Override
    protected ShareRuleContract.IShareRulePresnter createPresenter() {
        return new ShareRulePresenter(this, mContext);
    }

    private void showFilterPopWindow() {
        // Created once and reused, so the same window object keeps serving getData's criteria.
        if (mSearchPopupWindow == null) {
            mSearchPopupWindow = new QueryShareRulePopWindow(mContext);
            mSearchPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            //适配手机屏幕
            int[] location = new int[2];
            mFilterTv.getLocationOnScreen(location);
            int y = location[1];
            // The height runs from below the label to the screen bottom, for example 1920 - 300 -
            // 120 = 1500, and is measured only when the window is first built.
            mSearchPopupWindow.setHeight(DensityUtil.getScreenHeight(mContext) - y - mFilterTv.getHeight());
            // A query calls refreshData; dismissal restores the rule title, the grey label colour
            // and the default icon.
            mSearchPopupWindow.setOnQueryClickListener(() -> refreshData())
                    .setOnDismissListener(() -> {
                        mParentFragment.setTitle(getResources().getString(R.string.distributor_share_money_rule));
                        mFilterTv.setTextColor(getResources().getColor(R.color.color_999999));
                        mFilterTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mFilterDefaultDrawable, null);
                    });
        }

        mSearchPopupWindow.showAsDropDown(mFilterTv, 0, 0);
    }

}
