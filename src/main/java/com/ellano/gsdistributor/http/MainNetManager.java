/*
 * Wraps the version-query endpoint. A single Retrofit service is built once, when the class is
 * initialized, from the current server domain. queryVersion turns one parameter map into both the
 * request body and the headers, then applies the shared RxUtil transformer. Callers reach it
 * through the lazily created singleton from getNetManager.
 */
package com.ellano.gsdistributor.http;

import com.ellano.gsdistributor.bean.GSCheckVersionBean;
import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.common.http.GSRetrofit;
import com.ellano.lib.common.utils.HttpUtils;
import com.ellano.lib.common.utils.RxUtil;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 主项目接口管理类
 */
public class MainNetManager {

    /**
     * The domain is read only once, when the class is first initialized. A domain change made
     * later does not reach this service.
     */
    private static NetApi sApi = GSRetrofit.getRetrofitInstance(GSRetrofit.getCurrentServerDomain() + "/", null).create(NetApi.class);

    private MainNetManager() {
    }

    public interface NetApi {

        @POST("channel/auth/queryVersion")
        Observable<BaseBean<GSCheckVersionBean>> queryVersion(@Body RequestBody requestBody, @HeaderMap Map<String, String> header);

    }

    /**
     * The same map feeds both the body and the headers, so every key the server expects in either
     * place must be in it.
     */
    public Observable<BaseBean<GSCheckVersionBean>> queryVersion(Map<String, Object> param) {
        return sApi.queryVersion(HttpUtils.generateRequestBody(param), HttpUtils.generateHeaders(param))
                .compose(RxUtil.getsubIoTransformer());
    }

    private static MainNetManager sInstance;

    /**
     * The instance is created on the first call and reused after that.
     */
    public static MainNetManager getNetManager() {
        if (sInstance == null) {
            sInstance = new MainNetManager();
        }
        return sInstance;
    }

}
