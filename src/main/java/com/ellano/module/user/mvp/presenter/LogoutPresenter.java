/*
 * Sends the logout request for a token and maps the three observer outcomes to logoutSuc,
 * logoutFail and logoutEor on the view. On failure and error the base observer's handling runs
 * first, then the view is notified; on success the view is notified directly.
 */
package com.ellano.module.user.mvp.presenter;

import android.content.Context;

import com.ellano.lib.common.base.ABasePresenter;
import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.distributor.base.DistributorBaseObserver;
import com.ellano.module.user.http.UserNetManager;
import com.ellano.module.user.mvp.contract.LogoutContract;

import java.util.HashMap;

public class LogoutPresenter extends ABasePresenter<LogoutContract.ILogoutView>
        implements LogoutContract.ILogoutPresnter {
    public LogoutPresenter(LogoutContract.ILogoutView view, Context context) {
        super(view, context);
    }

    @Override
    public void logout(String token) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The token is the only parameter, and UserNetManager passes this map to both the body and
        // header builders.
        paramsMap.put("token", token);
        addSubscription(UserNetManager
                        .getNetManager().logout(paramsMap),
                new DistributorBaseObserver<BaseBean>() {

                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        mView.logoutSuc();
                    }

                    @Override
                    protected void onFail(BaseBean baseBean) {
                        // Calling super first lets the base observer handle the failed bean before
                        // the view closes its dialog.
                        super.onFail(baseBean);
                        mView.logoutFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.logoutEor();
                    }
                });

    }
}
