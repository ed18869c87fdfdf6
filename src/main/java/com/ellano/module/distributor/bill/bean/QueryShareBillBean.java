/*
 * Holds one row of the share-bill list: the bill number, the resulting share amount, status text
 * and the bill's date range, all as strings set by the constructor.
 */
package com.ellano.module.distributor.bill.bean;

public class QueryShareBillBean {
    public String billNo;
    public String shareResultAmount;
    public String statusDesc;
    public String billStartDate;
    public String billEndDate;

    public QueryShareBillBean(String billNo, String shareResultAmount, String statusDesc, String billStartDate, String billEndDate) {
        this.billNo = billNo;
        this.shareResultAmount = shareResultAmount;
        this.statusDesc = statusDesc;
        this.billStartDate = billStartDate;
        this.billEndDate = billEndDate;
    }
}
