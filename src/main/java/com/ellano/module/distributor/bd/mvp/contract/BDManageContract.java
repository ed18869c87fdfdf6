/*
 * Declares the presenter call that loads one page of the list by page index.
 */
package com.ellano.module.distributor.bd.mvp.contract;

import com.ellano.lib.common.base.IBasePresenter;

public interface BDManageContract {
    interface IBDManagePresnter extends IBasePresenter {
        void getBDList(String pageIndex);
    }
}
