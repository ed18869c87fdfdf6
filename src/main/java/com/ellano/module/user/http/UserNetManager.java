/*
 * Retrofit client for the channel auth endpoints: each public method turns a parameter map into a
 * request body and headers, posts it, and returns an Observable passed through RxUtil's shared
 * transformer. A single NetApi proxy is built when the class loads and is shared by the lazily
 * created singleton. The code and login requests build their body with NO_COMMON_PARAMS_TYPE,
 * while logout uses the default body builder.
 */
package com.ellano.module.user.http;

import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.common.bean.GSDistributorTokenEntity;
import com.ellano.lib.common.http.GSRetrofit;
import com.ellano.lib.common.utils.HttpUtils;
import com.ellano.lib.common.utils.RxUtil;
import com.ellano.module.user.bean.GetCodeBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public class UserNetManager {
    /**
     * The base URL is read once during class initialisation, so a later change of server domain
     * does not reach this proxy; the trailing "/" lets Retrofit resolve the relative paths below
     * onto it.
     */
    private static NetApi sApi = GSRetrofit.getRetrofitInstance(
            GSRetrofit.getCurrentServerDomain() + "/",
            null)
            .create(NetApi.class);
    private static UserNetManager sInstance;

    /**
     * 获取验证码
     *
     * @param paramsMap
     * @return
     */
    public Observable<BaseBean<GetCodeBean>> getCode(Map<String, Object> paramsMap) {
        return sApi.getCode(HttpUtils.generateRequestBody(paramsMap, HttpUtils.NO_COMMON_PARAMS_TYPE), HttpUtils.generateHeaders(paramsMap))
                .compose(RxUtil.getsubIoTransformer());
    }

    public Observable<BaseBean<GSDistributorTokenEntity>> login(Map<String, Object> paramsMap) {
        return sApi.login(HttpUtils.generateRequestBody(paramsMap, HttpUtils.NO_COMMON_PARAMS_TYPE), HttpUtils.generateHeaders(paramsMap))
                .compose(RxUtil.getsubIoTransformer());
    }


    public Observable<BaseBean> logout(Map<String, Object> paramsMap) {
        return sApi.logout(HttpUtils.generateRequestBody(paramsMap), HttpUtils.generateHeaders(paramsMap))
                .compose(RxUtil.getsubIoTransformer());
    }


    private UserNetManager() {
    }

    /**
     * Created on the first call and returned on every later one; it holds no state of its own,
     * since every request goes through the static proxy.
     */
    public static UserNetManager getNetManager() {
        if (sInstance == null) {
            sInstance = new UserNetManager();
        }

        return sInstance;
    }


    /**
     * Paths have no leading slash, so Retrofit appends them to the base URL's path rather than
     * replacing it.
     */
    interface NetApi {

        @POST("channel/auth/code")
        Observable<BaseBean<GetCodeBean>> getCode(@Body RequestBody body, @HeaderMap Map<String, String> headers);


        @POST("channel/auth/loginOn")
        Observable<BaseBean<GSDistributorTokenEntity>> login(@Body RequestBody body, @HeaderMap Map<String, String> headers);

        @POST("channel/auth/loginOut")
        Observable<BaseBean> logout(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    }

}
