/*
 * Names the server error codes the distributor app reacts to.
 */
package com.ellano.lib.distributor.utils;

/**
 * 服务端错误码（服务端替身使用同样的值）
 */
public class DistributorHttpUtils {

    /**
     * 登录已失效，需重新登录
     */
    public static final String CODE_SESSION_INVALID = "1001";

    /**
     * 账号关联多个经销商
     */
    public static final String CODE_MULTIPLE_DISTRIBUTOR = "2001";

    public static boolean isHaveMultipleDistributor(String errorCode) {
        // The constant is the receiver, so a null code gives false instead of throwing.
        return CODE_MULTIPLE_DISTRIBUTOR.equals(errorCode);
    }
}
