/*
 * Holds every field of one bill detail as a public string, all set at once by the constructor,
 * whose thirteen arguments follow the field order.
 */
package com.ellano.module.distributor.bill.bean;

public class DistributorBillDetailBean {

    public String billNo;
    public String billStartDate;
    public String billEndDate;
    public String statusDesc;
    public String remark;
    /**
     * Amounts, the order count and the rate are stored as text, so any arithmetic on them needs
     * parsing first.
     */
    public String payAmount;
    public String refundAmount;
    public String shareAmount;
    public String depositOrders;
    public String depositShareAmonut;
    public String shareRuleNo;
    public String shareRate;
    public String shareResultAmount;

    /**
     * Every parameter is a String, so two swapped arguments still compile; callers must keep this
     * exact order.
     */
    public DistributorBillDetailBean(String billNo, String billStartDate, String billEndDate, String statusDesc, String remark, String payAmount, String refundAmount, String shareAmount, String depositOrders, String depositShareAmonut, String shareRuleNo, String shareRate, String shareResultAmount) {
        this.billNo = billNo;
        this.billStartDate = billStartDate;
        this.billEndDate = billEndDate;
        this.statusDesc = statusDesc;
        this.remark = remark;
        this.payAmount = payAmount;
        this.refundAmount = refundAmount;
        this.shareAmount = shareAmount;
        this.depositOrders = depositOrders;
        this.depositShareAmonut = depositShareAmonut;
        this.shareRuleNo = shareRuleNo;
        this.shareRate = shareRate;
        this.shareResultAmount = shareResultAmount;
    }
}
