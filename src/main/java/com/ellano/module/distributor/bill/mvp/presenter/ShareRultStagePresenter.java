/*
 * Fetches one share rule's detail by rule number and reports it to the stage view.
 * getShareRuleDetail sends a one-entry map keyed by ruleNo through getRuleDetail via
 * addSubscription. On success the response's model goes to getShareRuleDetailSuc. A failed
 * response or an error calls getShareRuleDetailFail after the base observer's own handling.
 */
package com.ellano.module.distributor.bill.mvp.presenter;

import android.content.Context;

import com.ellano.lib.common.base.ABasePresenter;
import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.distributor.base.DistributorBaseObserver;
import com.ellano.module.distributor.bill.bean.ShareRuleDetailBean;
import com.ellano.module.distributor.bill.mvp.contract.ShareRuleStageContract;
import com.ellano.module.distributor.constant.DistributorConstant;
import com.ellano.module.distributor.http.DistributorNetManager;

import java.util.HashMap;
import java.util.Map;

public class ShareRultStagePresenter extends ABasePresenter<ShareRuleStageContract.IShareRuleStageView>
        implements ShareRuleStageContract.IShareRuleStagePresnter {
    public ShareRultStagePresenter(ShareRuleStageContract.IShareRuleStageView view, Context context) {
        super(view, context);
    }

    @Override
    public void getShareRuleDetail(String ruleNo) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(DistributorConstant.RULE_NO_KEY, ruleNo);

        addSubscription(DistributorNetManager.getNetManager().getRuleDetail(requestMap), new DistributorBaseObserver<BaseBean<ShareRuleDetailBean>>() {
            @Override
            protected void onSuccess(BaseBean<ShareRuleDetailBean> data) {
                // Only the model part of the BaseBean reaches the view; the rest of the response
                // is not passed on here.
                mView.getShareRuleDetailSuc(data.model);
            }

            @Override
            protected void onFail(BaseBean bean) {
                super.onFail(bean);
                mView.getShareRuleDetailFail();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.getShareRuleDetailFail();

            }
        });
    }
}
