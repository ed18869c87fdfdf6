/*
 * Loads one page of share rules for a refreshable list view. getSplitMonyRuleData puts the rule
 * number, the date range and the share contract number into a filter map.
 * RequestUtil.createRequestPageMap wraps that map with the page index, and the presenter
 * subscribes to queryShareRuleBills. The list bean goes to getListDataSuc on success; a failed
 * response and an error both call getListDataEor.
 */
package com.ellano.module.distributor.bill.mvp.presenter;

import android.content.Context;

import com.ellano.lib.common.base.ABasePresenter;
import com.ellano.lib.common.base.IRefreshBaseView;
import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.common.bean.BaseLoadListBean;
import com.ellano.lib.distributor.base.DistributorBaseObserver;
import com.ellano.module.distributor.bill.bean.ShareRuleBean;
import com.ellano.module.distributor.bill.mvp.contract.ShareRuleContract;
import com.ellano.module.distributor.constant.DistributorConstant;
import com.ellano.module.distributor.http.DistributorNetManager;
import com.ellano.module.distributor.http.RequestUtil;

import java.util.HashMap;
import java.util.Map;

public class ShareRulePresenter extends ABasePresenter<IRefreshBaseView<ShareRuleBean>>
        implements ShareRuleContract.IShareRulePresnter {
    /**
     * The raw IRefreshBaseView parameter skips the compile-time check that the view lists
     * ShareRuleBean items.
     */
    public ShareRulePresenter(IRefreshBaseView view, Context context) {
        super(view, context);
    }

    @Override
    public void getSplitMonyRuleData(String pageIndex, String ruleNo, String startDate, String endDate, String shareContractNo) {
        // A null filter is kept as a null-valued entry, since HashMap accepts nulls.
        Map<String, Object> modelMap = new HashMap<>();
        modelMap.put(DistributorConstant.RULE_NO_KEY, ruleNo);
        // Rule queries use the plain startDate and endDate keys; the share-bill query uses
        // billStartDate and billEndDate instead.
        modelMap.put(DistributorConstant.START_DATE_KEY, startDate);
        modelMap.put(DistributorConstant.END_DATE_KEY, endDate);
        modelMap.put(DistributorConstant.SHARE_CONTRACT_NO_KEY, shareContractNo);

        addSubscription(DistributorNetManager.getNetManager().queryShareRuleBills(RequestUtil
                .createRequestPageMap(pageIndex,modelMap)), new DistributorBaseObserver<BaseLoadListBean<ShareRuleBean>>() {
            @Override
            protected void onSuccess(BaseLoadListBean<ShareRuleBean> data) {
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
