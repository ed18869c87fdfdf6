/*
 * Pairs a view callback for the multiple-channel case with the presenter call that triggers the
 * agent query. DistributorManagePresenter implements the presenter side.
 */
package com.ellano.module.distributor.mvp.contract;

import com.ellano.lib.common.base.IBasePresenter;

public interface DistributorManageContract {
    interface IDistributorManageView {

        /**
         * 判断是否存在多个渠道
         * @param tip
         */
        void onHaveMultipleDistributor(String tip);

    }

    interface IDistributorPresnter extends IBasePresenter {

        /**
         * 判断是否存在多个渠道
         */
        void queryAgentNoAndName();

    }
}
