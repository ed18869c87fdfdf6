/*
 * Holds the summary fields of one contract, set all at once through the constructor; every field
 * is a public String.
 */
package com.ellano.module.distributor.contract.bean;

public class ContractBean {
    public String contractNo;
    public String partyAName;//企业A名称
    public String partyBName;//企业B名称
    public String statusDesc;//状态
    public String startDate;//开始时间
    public String endDate;//结束时间
    public String signDate;//签订时间

    /**
     * Arguments are assigned in declaration order, so swapped date strings are not caught.
     */
    public ContractBean(String contractNo, String partyAName, String partyBName, String statusDesc, String startDate, String endDate, String signDate) {
        this.contractNo = contractNo;
        this.partyAName = partyAName;
        this.partyBName = partyBName;
        this.statusDesc = statusDesc;
        this.startDate = startDate;
        this.endDate = endDate;
        this.signDate = signDate;
    }
}
