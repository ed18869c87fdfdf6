/*
 * Carries one shop row as public string fields.
 */
package com.ellano.module.distributor.bean;

public class QueryShopBean {
    /**
     * bdNo and bdName are not set here and stay null until they are assigned directly.
     */
    public QueryShopBean(String poiNo, String shopName, String region, String wholeName, String relationDate) {
        this.poiNo = poiNo;
        this.shopName = shopName;
        this.region = region;
        this.wholeName = wholeName;
        this.relationDate = relationDate;

    }

    public String bdNo;
    public String bdName;
    public String relationDate;
    public String wholeName;
    public String poiNo;
    public String shopName;
    public String region;
}
