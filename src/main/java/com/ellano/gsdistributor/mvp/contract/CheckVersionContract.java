/*
 * Pairs the version-check view, which receives the parsed reply, with its presenter, which starts
 * the check and can be released.
 */
package com.ellano.gsdistributor.mvp.contract;

import com.ellano.gsdistributor.bean.GSCheckVersionBean;
import com.ellano.lib.common.base.IBasePresenter;

public interface CheckVersionContract {

    interface ICheckVersionView {

        void getCheckVersionSuc(GSCheckVersionBean gsCheckVersionBean);

    }

    interface ICheckVersionPresnter extends IBasePresenter {

        void checkVersion();

    }

}
