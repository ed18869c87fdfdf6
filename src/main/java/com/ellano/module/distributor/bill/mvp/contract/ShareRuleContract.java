/*
 * Declares the presenter call for a paged share-rule list, filtered by rule number, a date range
 * and a share contract number.
 */
package com.ellano.module.distributor.bill.mvp.contract;

import com.ellano.lib.common.base.IBasePresenter;

public interface ShareRuleContract {

    interface IShareRulePresnter extends IBasePresenter {
        void getSplitMonyRuleData(String pageIndex, String ruleNo, String startDate, String endDate, String shareContractNo);
    }
}
