/*
 * Pairs a view and presenter for one distributor bill's detail: the presenter requests it by bill
 * number, and the view gets the detail bean or a failure call.
 */
package com.ellano.module.distributor.bill.mvp.contract;

import com.ellano.lib.common.base.IBasePresenter;
import com.ellano.module.distributor.bill.bean.DistributorBillDetailBean;

public interface DistributorBillContract {

    interface IDistributorBilView {
        void getDistributorBillSuc(DistributorBillDetailBean distributorBillDetailBean);

        void getDistributorBillFail();
    }

    interface IDistributorBilPresnter extends IBasePresenter {
        void getDistributorBillDetail(String billNo);
    }
}
