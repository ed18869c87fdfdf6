/*
 * Holds a share rule's header fields plus its list of ladder steps.
 */
package com.ellano.module.distributor.bill.bean;

import java.util.List;

public class ShareRuleDetailBean {

    public String ruleNo;
    public String shareContractNo;
    public String statusDesc;
    public String startDate;
    public String endDate;
    public List<LadderRuleDTO> ruleList;

    /**
     * One ladder step, with its amount bounds, step type and standard rate kept as strings.
     */
    public static class LadderRuleDTO {

        public String stepName;
        public String amountUpper;
        public String amountBelow;
        public String stepType;
        public String standardShareRate;
    }
}
