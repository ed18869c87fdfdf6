/*
 * Pairs the login screen's callbacks with its presenter; each request, login or get code, ends in
 * success, failure or error.
 */
package com.ellano.module.user.mvp.contract;

import com.ellano.lib.common.base.IBasePresenter;
import com.ellano.lib.common.bean.BaseBean;

public interface LoginContract {

    interface ILoginView {

        void loginSuc();

        /**
         * Fail callbacks receive the server reply bean, while Eor callbacks receive nothing.
         */
        void loginFail(BaseBean baseBean);

        void loginEor();

        void getCodeSuc();

        void getCodeFail(BaseBean baseBean);

        void getCodeEor();
    }

    interface ILoginPresnter extends IBasePresenter {

        void login(String phone, String pwd);

        void getCode(String phone);

    }
}
