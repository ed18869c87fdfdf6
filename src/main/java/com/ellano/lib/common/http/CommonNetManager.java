/*
 * Sends point log entries as a JSON POST to log/info on the point domain, through one Retrofit API
 * built when the class loads. GSRetrofit.init must run before this class is first used, because
 * the point domain is read only once, here.
 */
package com.ellano.lib.common.http;

import com.ellano.lib.common.utils.HttpUtils;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public class CommonNetManager {

    private static CommonNetManager sInstance;

    private static NetApi sApi;

    static {
        // The trailing slash is needed because Retrofit rejects a base URL without one. A null
        // client selects the shared default OkHttp client.
        sApi = GSRetrofit.getRetrofitInstance(GSRetrofit.getCurrentPointDomain() + "/", null)
                                                    .create(NetApi.class);
    }

    private CommonNetManager() {
    }

    public void point(Map<String, Object> map, Callback<String> callback) {
        // The body is built first and adds code and codeType to the caller's map. The header step
        // then reads those values and signs them. A null map gives no code headers.
        sApi.point(HttpUtils.generateRequestBody(map), HttpUtils.generateHeaders(map))
                .enqueue(callback);
    }

    public static CommonNetManager getNetManager() {
        if (sInstance == null) {
            sInstance = new CommonNetManager();
        }
        return sInstance;
    }


    public interface NetApi {
        @POST("log/info")
        Call<String> point(@Body RequestBody requestBody, @HeaderMap Map<String, String> headers);
    }

}
