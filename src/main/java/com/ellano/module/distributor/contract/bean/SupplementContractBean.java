/*
 * Holds the summary fields of one supplementary contract, mirroring ContractBean but keyed by
 * supplementaryContractNo.
 */
package com.ellano.module.distributor.contract.bean;

public class SupplementContractBean {
    public String supplementaryContractNo;
    public String partyAName;//企业A名称
    public String partyBName;//企业B名称
    public String statusDesc;//状态
    public String startDate;//开始时间
    public String endDate;//结束时间
    public String signDate;//签订时间

    /**
     * Sets every field in one call; no argument is checked, so null or empty strings are stored as
     * given.
     */
    public SupplementContractBean(String supplementaryContractNo, String partyAName, String partyBName, String statusDesc, String startDate, String endDate, String signDate) {
        this.supplementaryContractNo = supplementaryContractNo;
        this.partyAName = partyAName;
        this.partyBName = partyBName;
        this.statusDesc = statusDesc;
        this.startDate = startDate;
        this.endDate = endDate;
        this.signDate = signDate;
    }
}
