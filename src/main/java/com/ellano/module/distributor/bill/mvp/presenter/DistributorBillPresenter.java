/*
 * Fetches one distributor bill's detail and forwards the outcome to the view.
 * getDistributorBillDetail builds a single-entry request map keyed by the bill number. It gives
 * the network call and an observer to addSubscription. On success the observer calls
 * getDistributorBillSuc with the response's model; on a failed response or an error it calls
 * getDistributorBillFail.
 */
package com.ellano.module.distributor.bill.mvp.presenter;

import android.content.Context;

import com.ellano.lib.common.base.ABasePresenter;
import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.distributor.base.DistributorBaseObserver;
import com.ellano.module.distributor.bill.bean.DistributorBillDetailBean;
import com.ellano.module.distributor.bill.mvp.contract.DistributorBillContract;
import com.ellano.module.distributor.constant.DistributorConstant;
import com.ellano.module.distributor.http.DistributorNetManager;

import java.util.HashMap;
import java.util.Map;

public class DistributorBillPresenter extends ABasePresenter<DistributorBillContract.IDistributorBilView>
        implements DistributorBillContract.IDistributorBilPresnter {
    public DistributorBillPresenter(DistributorBillContract.IDistributorBilView view, Context context) {
        super(view, context);
    }

    @Override
    public void getDistributorBillDetail(String billNo) {

        // A null billNo is stored as is, since HashMap accepts null values.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(DistributorConstant.BILL_NO_KEY, billNo);
        addSubscription(DistributorNetManager.getNetManager().getDistributoreBillDetail(requestMap), new DistributorBaseObserver<BaseBean<DistributorBillDetailBean>>() {
            @Override
            protected void onSuccess(BaseBean<DistributorBillDetailBean> data) {
                mView.getDistributorBillSuc(data.model);
            }

            @Override
            protected void onFail(BaseBean bean) {
                // The base observer's handling runs before the view's failure callback, both here
                // and in onError.
                super.onFail(bean);
                mView.getDistributorBillFail();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.getDistributorBillFail();

            }
        });
    }
}
