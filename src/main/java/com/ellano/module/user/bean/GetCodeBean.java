/*
 * Reply model for the code request; LoginPresenter treats a null or empty messageId as a failure.
 */
package com.ellano.module.user.bean;

public class GetCodeBean {
    public String messageId;
}
