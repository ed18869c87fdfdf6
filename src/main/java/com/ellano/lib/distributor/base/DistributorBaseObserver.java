/*
 * Adds distributor error handling to BaseObserver. isNeedLogin picks out the expired-session code.
 * handleLogout shows the server message, clears the local login and opens the login page in a
 * fresh task.
 */
package com.ellano.lib.distributor.base;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellano.lib.common.base.BaseObserver;
import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.common.utils.CommonUtil;
import com.ellano.lib.common.utils.ToastUtil;
import com.ellano.lib.distributor.utils.DistributorHttpUtils;

/**
 * 分销商接口的observer：登录失效时结束本地登录并回到登录页
 */
public abstract class DistributorBaseObserver<T extends BaseBean> extends BaseObserver<T> {

    @Override
    protected boolean isNeedLogin(String errorCode) {
        // The constant is the receiver, so a null errorCode gives false instead of throwing.
        return DistributorHttpUtils.CODE_SESSION_INVALID.equals(errorCode);
    }

    @Override
    protected void handleLogout(T o) {
        ToastUtil.show(o.errorMessage);
        // Clearing comes before navigation, so the login page opens with no stored login.
        CommonUtil.loginOutAction();
        // Same as MineFragment's logout: the login page replaces the whole back stack.
        ARouter.getInstance().build("/user/loginAc")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
    }
}
