/*
 * Declares the presenter call that loads one page of contracts for a given page index.
 */
package com.ellano.module.distributor.contract.mvp.contract;

import com.ellano.lib.common.base.IBasePresenter;

public interface ContractManageContract {

    interface IContractManagePresnter extends IBasePresenter {

        void queryContractList(String pageindex);

    }

}
