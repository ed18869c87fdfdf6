/*
 * Declares the presenter operation that loads one page of the terminal list by page index.
 */
package com.ellano.module.distributor.mvp.contract;

import com.ellano.lib.common.base.IBasePresenter;

public interface ShopManageContract {

    interface IShopManagePresnter extends IBasePresenter {

        /**
         * 获取终端列表
         * @param pageIndex
         */
        void queryShopList(String pageIndex);
    }
}
