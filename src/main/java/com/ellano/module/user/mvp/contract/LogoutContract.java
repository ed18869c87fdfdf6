/*
 * Logout contract: one presenter call taking a token, answered by success, failure or error
 * callbacks without data.
 */
package com.ellano.module.user.mvp.contract;

import com.ellano.lib.common.base.IBasePresenter;

public interface LogoutContract {

    interface ILogoutView {

        void logoutSuc();

        void logoutFail();

        void logoutEor();
    }

    interface ILogoutPresnter extends IBasePresenter {
        void logout(String token);
    }
}
