/*
 * Holds one row of the share-rule list: rule and contract numbers, status text and validity dates,
 * all as strings set by the constructor.
 */
package com.ellano.module.distributor.bill.bean;

public class ShareRuleBean {
    public String ruleNo;
    public String shareContractNo;
    public String statusDesc;
    public String startDate;
    public String endDate;
    public ShareRuleBean(String ruleNo, String shareContractNo, String statusDesc, String startDate, String endDate) {
        this.ruleNo = ruleNo;
        this.shareContractNo = shareContractNo;
        this.statusDesc = statusDesc;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
