/*
 * Holds the server base address and the addresses built from it.
 */
package com.ellano.lib.distributor.constant;

/**
 * 服务器地址：默认指向本机的服务端替身（端口18080）；业务与埋点共用同一地址
 */
public class Constant {

    public static final String SERVER_HOST = "http://localhost:18080";

    /**
     * Aliases SERVER_HOST, so the business and tracking hosts always change together.
     */
    public static final String POINT_HOST = SERVER_HOST;

    /**
     * 新版本apk下载地址
     */
    public static final String DOWN_LOAD_URL = SERVER_HOST + "/download/ellanoDistributor.apk";
}
