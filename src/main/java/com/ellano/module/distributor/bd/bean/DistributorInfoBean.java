package com.ellano.module.distributor.bd.bean;

/**
 * Distributor details shown on the info screen; fileUrl is the image loaded into the business
 * licence view.
 */
public class DistributorInfoBean {

    public String agentNo;//合同编号
    public String agentName;//分销商名称

    public String channelManager;//归属经理

    public String region;//归属的地区

    public String address;//详细地址

    public String contacts;
    public String contactsTel;
    public String contactsEmail;

    public String financialStaff;//财务人员姓名
    public String financeTel;

    public String companyName;//公司抬头

    public String accountTitle;//银行账户名

    public String accountNo;//银行账号

    public String bank;//开户银行
    public String bankProvince;//开户银行省份
    public String bankCity;//开户银行城市
    public String bankSub;//开户银行支行

    public String fileUrl;
}
