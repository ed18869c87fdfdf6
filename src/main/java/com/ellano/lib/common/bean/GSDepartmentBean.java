/*
 * Holds one department entry of the login data and exposes its fields through getters only.
 */
package com.ellano.lib.common.bean;

/**
 * 登录账号所属部门（GSTokenEntity.department的元素）
 */
public class GSDepartmentBean {
    /**
     * An int, while mainDepartment is a String, so each must be compared with a value of its own
     * type.
     */
    private int isManager;
    private String departmentName;
    /**
     * "1"为主部门
     */
    private String mainDepartment;
    private String wholeId;
    private String groupType;
    private String shortName;

    public int getIsManager() {
        return isManager;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getMainDepartment() {
        return mainDepartment;
    }

    public String getWholeId() {
        return wholeId;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getShortName() {
        return shortName;
    }
}
