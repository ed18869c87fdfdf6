/*
 * Wraps a single mail address string as a public field.
 */
package com.ellano.module.distributor.bill.bean;

public class EmailBean {
    public String mail;
}
