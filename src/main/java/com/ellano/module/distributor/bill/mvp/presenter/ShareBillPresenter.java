/*
 * Loads one page of share bills and passes it to a refreshable list view. getShareBills puts the
 * bill number and the bill start and end dates into a filter map. RequestUtil.createRequestPageMap
 * combines that map with the page index into the request, and the presenter subscribes to
 * queryRuleBills. A success hands the whole list bean to getListDataSuc; a failed response and an
 * error both end in getListDataEor.
 */
package com.ellano.module.distributor.bill.mvp.presenter;

import android.content.Context;

import com.ellano.lib.common.base.ABasePresenter;
import com.ellano.lib.common.base.IRefreshBaseView;
import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.common.bean.BaseLoadListBean;
import com.ellano.lib.distributor.base.DistributorBaseObserver;
import com.ellano.module.distributor.bill.bean.QueryShareBillBean;
import com.ellano.module.distributor.bill.mvp.contract.ShareBillContract;
import com.ellano.module.distributor.constant.DistributorConstant;
import com.ellano.module.distributor.http.DistributorNetManager;
import com.ellano.module.distributor.http.RequestUtil;

import java.util.HashMap;
import java.util.Map;

public class ShareBillPresenter extends ABasePresenter<IRefreshBaseView<QueryShareBillBean>>
        implements ShareBillContract.IShareBillPresnter {
    /**
     * Takes a raw IRefreshBaseView, so the compiler does not check that the view handles
     * QueryShareBillBean items.
     */
    public ShareBillPresenter(IRefreshBaseView view, Context context) {
        super(view, context);
    }

    @Override
    public void getShareBills(String pageIndex, String billNo, String startDate, String endDate) {

        Map<String, Object> modelMap = new HashMap<>();
        modelMap.put(DistributorConstant.BILL_NO_KEY, billNo);
        // Bills use the billStartDate and billEndDate keys, not the startDate and endDate keys
        // used for rule queries.
        modelMap.put(DistributorConstant.BILL_START_DATE_KEY, startDate);
        modelMap.put(DistributorConstant.BILL_END_DATE_KEY, endDate);

        addSubscription(DistributorNetManager.getNetManager().queryRuleBills(RequestUtil
                .createRequestPageMap(pageIndex, modelMap)), new DistributorBaseObserver<BaseLoadListBean<QueryShareBillBean>>() {
            @Override
            protected void onSuccess(BaseLoadListBean<QueryShareBillBean> data) {
                mView.getListDataSuc(data);
            }

            @Override
            protected void onFail(BaseBean bean) {
                super.onFail(bean);
                mView.getListDataEor();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.getListDataEor();

            }
        });

    }
}
