/*
 * Declares the presenter call for a paged share-bill list, filtered by bill number and a start and
 * end date.
 */
package com.ellano.module.distributor.bill.mvp.contract;

import com.ellano.lib.common.base.IBasePresenter;

public interface ShareBillContract {

    interface IShareBillPresnter extends IBasePresenter {
        void getShareBills(String pageIndex, String billNo, String startDate, String endDate);
    }
}
