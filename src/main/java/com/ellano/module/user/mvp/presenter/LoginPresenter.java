/*
 * Drives the login screen's two requests. getCode strips whitespace from the phone, posts it, and
 * reports success only when the reply carries a messageId. login posts the stripped phone with the
 * code, and on success caches the returned token entity as JSON and saves the phone in shared
 * preferences before notifying the view. Failures pass the server bean to the view, while errors
 * run the base observer's handling first.
 */
package com.ellano.module.user.mvp.presenter;

import android.content.Context;

import com.ellano.lib.common.app.BaseApplication;
import com.ellano.lib.common.base.ABasePresenter;
import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.common.bean.GSDistributorTokenEntity;
import com.ellano.lib.common.bean.GSTokenEntity;
import com.ellano.lib.common.utils.SharedPreferencesUtils;
import com.ellano.lib.common.utils.TextUtils;
import com.ellano.lib.distributor.base.DistributorBaseObserver;
import com.ellano.module.user.bean.GetCodeBean;
import com.ellano.module.user.http.UserNetManager;
import com.ellano.module.user.mvp.contract.LoginContract;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends ABasePresenter<LoginContract.ILoginView>
        implements LoginContract.ILoginPresnter {
    public LoginPresenter(LoginContract.ILoginView view, Context context) {
        super(view, context);
    }

    @Override
    public void login(String phone, String pwd) {
        Map<String, Object> paramMap = new HashMap<>();
        // Removes every whitespace character, for example "138 0013 8000" becomes "13800138000";
        // phone must be non-null or this call throws.
        paramMap.put("phoneNumber", phone.replaceAll("\\s*", ""));
        // The pwd argument is sent under the "code" key.
        paramMap.put("code", pwd);
        addSubscription(UserNetManager
                        .getNetManager().login(paramMap),
                new DistributorBaseObserver<BaseBean<GSDistributorTokenEntity>>() {

                    @Override
                    protected void onSuccess(BaseBean<GSDistributorTokenEntity> bean) {
                        // Both writes finish before loginSuc is called; the phone stored is the
                        // raw argument, whitespace included, not the stripped value sent to the
                        // server.
                        GSTokenEntity.saveCache(new Gson().toJson(bean.model));
                        SharedPreferencesUtils.setParam(BaseApplication.sInstance,
                                SharedPreferencesUtils.PHONE_KEY, phone);
                        mView.loginSuc();
                    }

                    @Override
                    public void onFail(BaseBean bean) {
                        mView.loginFail(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the throwable first, then the view is told
                        // without details.
                        super.onError(e);
                        mView.loginEor();
                    }
                });
    }

    @Override
    public void getCode(String phone) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("phoneNumber", phone.replaceAll("\\s*", ""));
        addSubscription(UserNetManager
                        .getNetManager().getCode(paramMap),
                new DistributorBaseObserver<BaseBean<GetCodeBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<GetCodeBean> dataBeanBaseBean) {
                        // A reply the observer counts as successful but whose messageId is null or
                        // empty, as judged by TextUtils.isNull, is turned into a failure.
                        if (!TextUtils.isNull(dataBeanBaseBean.model.messageId)) {
                            mView.getCodeSuc();
                        } else {
                            // Calls this observer's own onFail, so the view receives getCodeFail
                            // with the same bean.
                            onFail(dataBeanBaseBean);
                        }
                    }

                    @Override
                    public void onFail(BaseBean bean) {
                        mView.getCodeFail(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getCodeEor();
                    }
                });
    }
}
