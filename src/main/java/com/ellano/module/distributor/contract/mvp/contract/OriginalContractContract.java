/*
 * Pairs a presenter that loads one contract's detail and pages of its supplementary contracts with
 * a view that receives both the list pages and the detail result.
 */
package com.ellano.module.distributor.contract.mvp.contract;

import com.ellano.lib.common.base.IBasePresenter;
import com.ellano.lib.common.base.IRefreshBaseView;
import com.ellano.module.distributor.contract.bean.ContractDetailBean;

public interface OriginalContractContract {

    interface IOriginalContractPresnter extends IBasePresenter {

        void getContractDetail(String contractNo);

        void getSupplementContractList(String pageIndex, String contractNo);

    }

    interface IOriginalContractView<D> extends IRefreshBaseView<D> {

        void getContractDetailSuc(ContractDetailBean contractDetailBean);

        void getContractDetailFail();

    }

}
