/*
 * Reads and writes string values in one private SharedPreferences file named by FILE_NAME.
 */
package com.ellano.lib.common.utils;

import android.content.Context;

/**
 * 本地存储：字符串值，所有键在同一个文件中
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    /**
     * 登录信息（json）
     */
    public static final String TOKEN = "token";

    /**
     * 登录手机号
     */
    public static final String PHONE_KEY = "phone";

    public static void setParam(Context context, String key, Object object) {
        // The value is cast to String, so passing any other type throws ClassCastException; apply
        // writes to disk in the background.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, (String) object).apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        // The default must be a String or null, and callers cast the Object result back to String.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, (String) defaultObject);
    }
}
