/*
 * Sends each response wrapper down one of three paths: logout when the error code calls for it,
 * success when success is true, and failure otherwise. Subclasses decide which codes mean logout
 * and how to log out. The default failure and error handlers show a toast.
 */
package com.ellano.lib.common.base;

import com.ellano.lib.common.R;
import com.ellano.lib.common.app.BaseApplication;
import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.common.utils.CheckUtil;
import com.ellano.lib.common.utils.Log;
import com.ellano.lib.common.utils.ToastUtil;
import com.google.gson.JsonSyntaxException;

import io.reactivex.observers.DisposableObserver;

/**
 * Description:处理base基类相同的操作工具类
 * 重写isNeedLogin去判断接口返回需要登出
 * 重写handleLogout 处理登出
 * <p>
 */
public abstract class BaseObserver<T extends BaseBean> extends DisposableObserver<T> {

    @Override
    public void onNext(T o) {
        // The logout check comes first, so a logout code wins even when success is true.
        if (isNeedLogin(o.errorCode)) {
            handleLogout(o);
        } else {
            if (o.success != null && o.success) {
                onSuccess(o);
            } else {
                // A null success flag counts as failure. Null code and message are turned into
                // empty strings before onFail runs.
                o.errorCode = CheckUtil.isNull(o.errorCode) ? "" : o.errorCode;
                o.errorMessage = CheckUtil.isNull(o.errorMessage) ? "" : o.errorMessage;
                onFail(o);
            }
        }
    }

    protected abstract boolean isNeedLogin(String errorCode);

    protected abstract void handleLogout(T o);

    protected abstract void onSuccess(T o);

    /**
     * 接口返回失败时提示错误码及信息
     *
     * @param o
     */
    protected void onFail(BaseBean o) {
        ToastUtil.show(o.getCodeAndMsg());
    }

    @Override
    public void onError(Throwable e) {
        // Malformed JSON shows a data-error toast. Any other error shows the network-tips string.
        if (e instanceof JsonSyntaxException) {
            ToastUtil.show("数据异常");
        } else {
            ToastUtil.show(BaseApplication.sInstance.getString(R.string.networktips));
        }
        Log.d("LoggerInterceptor", e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
