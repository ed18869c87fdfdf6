/*
 * Rewrites outgoing request URLs from the current domain to the change domain kept in GSRetrofit,
 * for whichever of the two pairs the URL contains. All other requests pass through unchanged.
 */
package com.ellano.lib.common.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unused")
public final class RedirectionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String httpUrl = request.url().toString();
        Request.Builder builder = null;
        // The main domain is tested first, so a URL containing both domains is only ever rewritten
        // for the main pair.
        if (httpUrl.contains(GSRetrofit.getCurrentServerDomain())) {
            if (GSRetrofit.isServerDomainChange()) {
                builder = createRequestBuild(request, httpUrl, GSRetrofit.getCurrentServerDomain(), GSRetrofit.getChangeServerDomain());
            }
        } else if (httpUrl.contains(GSRetrofit.getCurrentPointDomain())) {
            if (GSRetrofit.isPointDomainChange()) {
                builder = createRequestBuild(request, httpUrl, GSRetrofit.getCurrentPointDomain(), GSRetrofit.getChangePointServerDomain());
            }
        }

        if (builder != null) {
            request = builder.build();
        }

        return chain.proceed(request);
    }

    /**
     * 创建RequestBuilder
     *
     * @param request
     * @param httpUrl
     * @param currentDomain
     * @param changeDomain
     * @return
     */
    private Request.Builder createRequestBuild(Request request, String httpUrl, String currentDomain, String changeDomain) {
        Request.Builder builder = request.newBuilder();
        builder.url(httpUrl.replace(currentDomain, changeDomain));
        return builder;
    }
}
