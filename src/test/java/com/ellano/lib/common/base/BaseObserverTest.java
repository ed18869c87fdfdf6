/*
 * Tests BaseObserver's branches through anonymous DistributorBaseObserver subclasses fed by
 * Observable.just or Observable.error. answer builds a BaseBean with the given success flag, code
 * and message, and records which callback ran. Its onFail also calls super so the base's toast
 * still appears. error sends a throwable down the stream, and the test checks the toast that
 * follows.
 */
package com.ellano.lib.common.base;

import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.distributor.base.DistributorBaseObserver;
import com.ellano.test.AppTestBase;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;

/** BaseObserver's branches, through a DistributorBaseObserver as the presenters use it. */
public class BaseObserverTest extends AppTestBase {

    /**
     * The callbacks from every answer call, in order.
     */
    private final List<String> mCalls = new ArrayList<>();

    private void answer(Boolean success, String code, String message) {
        BaseBean<String> bean = new BaseBean<>();
        bean.success = success;
        bean.errorCode = code;
        bean.errorMessage = message;
        Observable.just(bean).subscribeWith(new DistributorBaseObserver<BaseBean<String>>() {
            @Override
            protected void onSuccess(BaseBean<String> o) {
                mCalls.add("success");
            }

            @Override
            protected void onFail(BaseBean o) {
                mCalls.add("fail[" + o.errorCode + "|" + o.errorMessage + "]");
                // Calls on to the base handler, whose toast the test checks.
                super.onFail(o);
            }
        });
    }

    private static void error(Throwable e) {
        Observable.<BaseBean>error(e).subscribeWith(new DistributorBaseObserver<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean o) {
            }
        });
    }

    @Test
    public void answersReachTheRightBranch() {
        answer(true, null, null);
        answer(false, null, null);
        answer(null, "3002", "验证码错误");
        // True reaches onSuccess, while false and null both reach onFail. The recorded "fail[|]"
        // shows the first failing bean reached onFail with empty code and message, since Java
        // would print a null as "null".
        assertEquals("[success, fail[|], fail[3002|验证码错误]]", mCalls.toString());
        // The toast is the code followed directly by the message: "3002" plus "验证码错误".
        assertEquals("3002验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badJsonIsADataError() {
        error(new JsonSyntaxException("bad"));
        // A JsonSyntaxException in the stream ends with the data-error toast.
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
    }
}
