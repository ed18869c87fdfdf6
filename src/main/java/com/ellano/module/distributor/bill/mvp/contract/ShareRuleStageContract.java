/*
 * Pairs a view and presenter for one share rule's detail: the presenter requests it by rule
 * number, and the view gets the detail bean or a failure call.
 */
package com.ellano.module.distributor.bill.mvp.contract;

import com.ellano.lib.common.base.IBasePresenter;
import com.ellano.module.distributor.bill.bean.ShareRuleDetailBean;

public interface ShareRuleStageContract {

    interface IShareRuleStageView {
        void getShareRuleDetailSuc(ShareRuleDetailBean shareRuleDetailBean);

        void getShareRuleDetailFail();
    }

    interface IShareRuleStagePresnter extends IBasePresenter {
        void getShareRuleDetail(String ruleNo);
    }
}
