/*
 * Shows a paged, refreshable list of share bills under a distributor info header, with a drop-down
 * window for filtering. getData sends mCurrentIndex and the window's criteria to the presenter,
 * which gets this fragment as its IRefreshBaseView. Tapping a row asks the parent fragment to open
 * the bill detail route. Opening the filter highlights its label and retitles the parent until the
 * window is dismissed.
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
import com.ellano.module.distributor.adapter.QueryShareBillAdapter;
import com.ellano.module.distributor.base.ABaseParentFragment;
import com.ellano.module.distributor.bill.bean.QueryShareBillBean;
import com.ellano.module.distributor.bill.mvp.contract.ShareBillContract;
import com.ellano.module.distributor.bill.mvp.presenter.ShareBillPresenter;
import com.ellano.module.distributor.widget.DistributorInfoView;
import com.ellano.module.distributor.widget.QueryShareBillPopWindow;

@Route(path = "/distributor/shareBillMangeFg")
public class GSShareBillMangeFragment extends ARefreshAndLoadMoreBaseFragment<QueryShareBillBean, QueryShareBillAdapter, ShareBillContract.IShareBillPresnter> implements IRefreshBaseView<QueryShareBillBean> {


    /**
     * Built on the first filter tap and reused afterwards; while it is null, getData sends no
     * filters.
     */
    private QueryShareBillPopWindow mSearchPopupWindow;
    private TextView mFilterTv;
    private Drawable mSelectFilterDrawable;
    private Drawable mFilterDefaultDrawable;
    /**
     * Cached from getParentFragment in initListener; the cast throws if this fragment is hosted by
     * any other parent type.
     */
    private ABaseParentFragment mParentFragment;

    @Override
    protected int getContentId() {
        return R.layout.distributor_fragment_share_bill;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both filter icons are loaded once, so the click and dismiss handlers can swap them
        // without reloading.
        mSelectFilterDrawable = getResources().getDrawable(R.mipmap.distributor_icon_filter_click);
        mFilterDefaultDrawable = getResources().getDrawable(R.mipmap.distributor_icon_filter_default);

        mFilterTv = (TextView) mRootView.findViewById(R.id.filter_tv);
        mAdapter.addHeaderView(new DistributorInfoView(mContext));
        initListener();
    }

    @Override
    protected void onItemClick(View v, int position) {
        Bundle bundle = new Bundle();
        // The bill number is the only argument the detail route receives.
        bundle.putString("billNo", getItemDataByPosition(position).billNo);
        mParentFragment.showFragment("/distributor/distributorBillFg", bundle);
    }

    @Override
    protected void getData() {
        // Before the window exists, all filters are sent as empty strings. A non-empty bill code
        // is sent alone and any dates are dropped: a code plus dates gives (page, code, "", "").
        // An empty or null code is sent as it is, together with both dates.
        if (mSearchPopupWindow == null) {
            mPresenter.getShareBills("" + mCurrentIndex, "", "", "");
        } else if (!TextUtils.isEmpty(mSearchPopupWindow.getQueryBillBean().billCode)) {
            mPresenter.getShareBills("" + mCurrentIndex, mSearchPopupWindow.getQueryBillBean().billCode, "", "");
        } else {
            mPresenter.getShareBills("" + mCurrentIndex, mSearchPopupWindow.getQueryBillBean().billCode, mSearchPopupWindow.getQueryBillBean().startTime, mSearchPopupWindow.getQueryBillBean().endTime);
        }
    }

    @Override
    protected QueryShareBillAdapter initAdapter() {
        return new QueryShareBillAdapter();
    }

    private void initListener() {
        mParentFragment = (ABaseParentFragment) getParentFragment();
        mFilterTv.setOnClickListener(v -> {
            mParentFragment.setTitle(getResources().getString(R.string.distributor_bill_info_search));
            mFilterTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectFilterDrawable, null);
            mFilterTv.setTextColor(getResources().getColor(R.color.color_29c1c2));
            showFilterPopWindow();
        });
    }

    @Override
    public int getTitle() {
        return R.string.distributor_share_bill_manage;
    }

    @Override
    protected ShareBillContract.IShareBillPresnter createPresenter() {
        return new ShareBillPresenter(this, mContext);
    }

    private void showFilterPopWindow() {
        if (mSearchPopupWindow == null) {
            mSearchPopupWindow = new QueryShareBillPopWindow(mContext);
            mSearchPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            //适配手机屏幕
            int[] location = new int[2];
            mFilterTv.getLocationOnScreen(location);
            int y = location[1];
            // The window fills from below the label to the screen bottom: a 1920 screen with the
            // label at y 300 and 120 tall gives 1500. This is measured only when the window is
            // first built.
            mSearchPopupWindow.setHeight(DensityUtil.getScreenHeight(mContext) - y - mFilterTv.getHeight());
            // A query calls refreshData; dismissing undoes the label highlight and the search
            // title set in the click handler.
            mSearchPopupWindow.setOnQueryClickListener(() -> refreshData())
                    .setOnDismissListener(() -> {
                        mParentFragment.setTitle(getResources().getString(R.string.distributor_share_bill_manage));
                        mFilterTv.setTextColor(getResources().getColor(R.color.color_999999));
                        mFilterTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mFilterDefaultDrawable, null);
                    });
        }

        mSearchPopupWindow.showAsDropDown(mFilterTv, 0, 0);
    }
}
