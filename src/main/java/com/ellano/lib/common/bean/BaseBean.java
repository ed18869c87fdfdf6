/*
 * Typed server response envelope; error strings default to empty, success may stay null, and model
 * carries the payload.
 */
package com.ellano.lib.common.bean;

import android.text.TextUtils;

public class BaseBean<T> {
    public String errorCode = "";
    public String errorMessage = "";
    public String errorTips = "";
    public Boolean success;
    public T model;

    public String getCodeAndMsg() {
        // Joins code and message with no separator, e.g. "E1" and "fail" give "E1fail"; null or
        // empty parts become empty.
        return (TextUtils.isEmpty(errorCode) ? "" : errorCode) + (TextUtils.isEmpty(errorMessage) ? "" : errorMessage);
    }
}
