/*
 * Minimal response body carrying only a success flag, which defaults to false.
 */
package com.ellano.lib.common.bean;

public class SuccessBean {
    public boolean success;
}
