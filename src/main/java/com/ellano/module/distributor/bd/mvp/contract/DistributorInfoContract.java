/*
 * Pairs a presenter that fetches distributor info with a view that receives either the loaded bean
 * or a bare failure signal.
 */
package com.ellano.module.distributor.bd.mvp.contract;

import com.ellano.lib.common.base.IBasePresenter;
import com.ellano.module.distributor.bd.bean.DistributorInfoBean;

public interface DistributorInfoContract {
    interface IBDInfoPresnter extends IBasePresenter {
        void getBDInfo();
    }

    interface IDistributorInfoView {
        void getDistributorInfoSuc(DistributorInfoBean bean);

        void getDistributorInfoFail();
    }
}
