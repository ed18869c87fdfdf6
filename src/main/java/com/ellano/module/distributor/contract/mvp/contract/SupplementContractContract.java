/*
 * Pairs a presenter that fetches one supplementary contract's detail by its number with a view
 * that receives either that detail or a failure signal, without list paging.
 */
package com.ellano.module.distributor.contract.mvp.contract;

import com.ellano.lib.common.base.IBasePresenter;
import com.ellano.module.distributor.contract.bean.ContractDetailBean;

public interface SupplementContractContract {

    interface ISupplementContractPresnter extends IBasePresenter {

        void getSupplementContractDetail(String supplementaryContractNo);

    }


    interface ISupplementContractView {

        void getSupplementContractSuc(ContractDetailBean contractDetailBean);

        void getSupplementContractFail();

    }
}
