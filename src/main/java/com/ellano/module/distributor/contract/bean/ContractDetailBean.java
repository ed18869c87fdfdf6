/*
 * Holds the full detail of one contract, with public fields and no constructor, so each field
 * keeps its default until it is set.
 */
package com.ellano.module.distributor.contract.bean;

import com.google.gson.annotations.Expose;

public class ContractDetailBean {
    public String contractNo;
    public String partyAName;//企业A名称
    public String partyBName;//企业B名称
    public String statusDesc;//状态
    public String startDate;
    public String endDate;
    public String signDate;
    public String contractOldNo;//原合同编号
    public String fileUrl;//合同电子档
    public String saleSupport;//B方支持人员
    public String partyBContacts;//B方联系人
    public String partyBContactsTel;//B方联系人电话
    @Expose
    public boolean isContractNo = true;
    public String supplementaryContractNo;


}
