/*
 * Builds the version label by joining the app name and version with " V".
 */
package com.ellano.lib.distributor.utils;

public class DistributorUtil {

    /**
     * 版本信息文案，如"经销商 V1.0"
     */
    public static String getEnvironmentStatus(String appName, String versionName) {
        return appName + " V" + versionName;
    }
}
