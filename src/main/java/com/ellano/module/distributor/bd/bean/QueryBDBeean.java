/*
 * Holds one service manager row: number, name and full department path, all set by the
 * constructor.
 */
package com.ellano.module.distributor.bd.bean;

public class QueryBDBeean {
    public QueryBDBeean(String bdNo, String bdName, String wholeName) {
        this.bdNo = bdNo;
        this.bdName = bdName;
        this.wholeName = wholeName;
    }

    public String bdNo; // 服务经理编号
    public String bdName; // 服务经理姓名
    public String wholeName; // 服务经理所属部门全路径
}
