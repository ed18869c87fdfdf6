/*
 * Holds the version-check reply: force flag, message and version, all kept as strings.
 */
package com.ellano.gsdistributor.bean;

public class GSCheckVersionBean {

    /**
     * 强制更新类型
     */
    public static final String FORCE_UPDATE_TYPE = "0";

    public String isForce;
    public String msg;
    public String version;
}
