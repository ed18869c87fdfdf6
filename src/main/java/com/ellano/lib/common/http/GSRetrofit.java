/*
 * Holds the shared networking state: one default OkHttp client, a cache of Retrofit instances
 * keyed by base URL, and two domain pairs, one for the main service and one for point logging.
 * Each pair has a current domain, set only by init, and a change domain that the setters may
 * replace. Comparing the two tells RedirectionInterceptor whether to rewrite a URL. init must run
 * first, because the getters and change checks read fields that stay null until then.
 */
package com.ellano.lib.common.http;

import android.content.Context;
import android.text.TextUtils;

import java.util.Hashtable;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("unused")
public final class GSRetrofit {

    private GSRetrofit() {
    }

    /**
     * Keyed by the exact URL string, so the same host with and without a trailing slash gives two
     * entries.
     */
    private static Hashtable<String, Retrofit> sRetrofitMap = new Hashtable<>();

    private static OkHttpClient sOkhttpClient;

    public static Context sContext;

    private static String sChangeServerDomain;

    private static String sCurrentServerDomain;

    private static String sChangePointServerDomain;

    private static String sCurrentPointDomain;

    /**
     * 初始化，始终使用release域名
     *
     * @param context
     * @param devBaseHost
     * @param devPointBsaeHost
     * @param releaseHost
     * @param releasePointBsaeHost
     */
    public static void init(
            Context context,
            String devBaseHost,
            String devPointBsaeHost,
            String releaseHost,
            String releasePointBsaeHost) {
        // Only the release hosts are stored and the dev arguments are not read. The current and
        // change domains therefore start equal, and no redirection happens until a setter changes
        // one.
        sContext = context;
        sChangeServerDomain = releaseHost;
        sCurrentServerDomain = releaseHost;
        sChangePointServerDomain = releasePointBsaeHost;
        sCurrentPointDomain = releasePointBsaeHost;
    }

    /**
     * 获取okhttp
     *
     * @return
     */
    public static OkHttpClient getOkHttpClient() {
        if (sOkhttpClient == null) {
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient().newBuilder();
            // A failed connection reaches the caller instead of being retried by OkHttp.
            okHttpBuilder.retryOnConnectionFailure(false);

            sOkhttpClient = okHttpBuilder.build();
        }
        return sOkhttpClient;
    }


    /**
     * 获取retrofit
     *
     * @param serverUrl
     * @param client
     * @return
     */
    public static Retrofit getRetrofitInstance(String serverUrl, OkHttpClient client) {
        // The first lookup is unsynchronized. The second lookup inside the lock keeps two threads
        // from both building an instance for the same URL.
        Retrofit retrofit = sRetrofitMap.get(serverUrl);
        if (retrofit == null) {
            synchronized (GSRetrofit.class) {
                retrofit = sRetrofitMap.get(serverUrl);
                if (null == retrofit) {
                    // The client argument only matters when the URL is first seen. Later calls get
                    // the cached instance whatever client they pass.
                    retrofit = new Retrofit.Builder().client(client == null ? getOkHttpClient() : client)
                            .baseUrl(serverUrl)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
                    sRetrofitMap.put(serverUrl, retrofit);
                }
            }
        }
        return retrofit;
    }


    /**
     * 获取当前服务域名
     *
     * @return
     */
    public static String getCurrentServerDomain() {
        return sCurrentServerDomain;
    }

    /**
     * 获取当前点位相关服务域名
     *
     * @return
     */
    public static String getCurrentPointDomain() {
        return sCurrentPointDomain;
    }

    /**
     * 设置更改的服务域名
     *
     * @param changeServerDomain
     */
    public static void setChangeServerDomain(String changeServerDomain) {
        // Null, empty or unchanged values are ignored, so the change domain can never be cleared
        // back to null.
        if (!TextUtils.isEmpty(changeServerDomain) && !changeServerDomain.equals(sChangeServerDomain)) {
            GSRetrofit.sChangeServerDomain = changeServerDomain;
        }
    }

    /**
     * 设置点位相关更改的服务域名
     *
     * @param changePointServerDomain
     */
    public static void setChangePointServerDomain(String changePointServerDomain) {
        if (!TextUtils.isEmpty(changePointServerDomain) && !changePointServerDomain.equals(sChangePointServerDomain)) {
            GSRetrofit.sChangePointServerDomain = changePointServerDomain;
        }
    }

    /**
     * 获取更改的服务域名
     *
     * @return
     */
    public static String getChangeServerDomain() {
        return sChangeServerDomain;
    }

    /**
     * 获取点位相关更改的服务域名
     *
     * @return
     */
    public static String getChangePointServerDomain() {
        return sChangePointServerDomain;
    }

    /**
     * 服务域名是否变化
     *
     * @return
     */
    public static boolean isServerDomainChange() {
        // True once a setter has stored a domain other than the release one. Throws
        // NullPointerException if init has not run.
        return !sCurrentServerDomain.equals(sChangeServerDomain);
    }

    public static boolean isPointDomainChange() {
        return !sCurrentPointDomain.equals(sChangePointServerDomain);
    }
}
