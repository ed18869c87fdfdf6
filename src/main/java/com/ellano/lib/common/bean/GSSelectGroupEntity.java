/*
 * Serializable record of the group the user has selected, held as a process-wide singleton. On
 * first access with no stored selection, it builds a default from the cached login. That default
 * uses the job number as both group id and top group id, the job name as group name, and the
 * BDType code for both types. setInstance replaces the selection. groupGrade is static, so every
 * instance shares it.
 */
package com.ellano.lib.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GSSelectGroupEntity implements Serializable {
    private String groupId;
    private String groupName;
    private String groupType;
    private String maxGroupId;
    private String maxGroupType;
    private ArrayList<GSMemberInfoBean> memberInfoList;
    /**
     * Static, so calling setGroupGrade on any instance changes what every instance returns.
     */
    public static String groupGrade;

    private static GSSelectGroupEntity instance = null;

    public static GSSelectGroupEntity getInstance() {
        if (instance == null) {
            GSDistributorTokenEntity tokenEntity = GSDistributorTokenEntity.getInstance();
            // With no cached login there is no default selection. Null is returned and nothing is
            // stored, so a later call tries again.
            if (tokenEntity == null) {
                return null;
            }
            instance = new GSSelectGroupEntity(
                    tokenEntity.getJobNumber(),
                    tokenEntity.getJobName(),
                    BDType,
                    tokenEntity.getJobNumber(),
                    BDType);
        }
        return instance;
    }

    public static void setInstance(GSSelectGroupEntity entity) {
        instance = entity;
    }

    /**
     * Leaves every field null. The five-argument constructor leaves only memberInfoList null.
     */
    public GSSelectGroupEntity() {
    }

    public GSSelectGroupEntity(String groupId, String groupName, String groupType, String maxGroupId, String maxGroupType) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupType = groupType;
        this.maxGroupId = maxGroupId;
        this.maxGroupType = maxGroupType;
    }

    public ArrayList<GSMemberInfoBean> getMemberInfoList() {
        return memberInfoList;
    }

    public void setMemberInfoList(ArrayList<GSMemberInfoBean> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }

    public String getGroupGrade() {
        return groupGrade;
    }

    public void setGroupGrade(String groupGrade) {
        GSSelectGroupEntity.groupGrade = groupGrade;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getMaxGroupId() {
        return maxGroupId;
    }

    public void setMaxGroupId(String maxGroupId) {
        this.maxGroupId = maxGroupId;
    }

    public String getMaxGroupType() {
        return maxGroupType;
    }

    public void setMaxGroupType(String maxGroupType) {
        this.maxGroupType = maxGroupType;
    }

    /**
     * Type codes. getInstance uses BDType "1" as the default for both groupType and maxGroupType.
     */
    public final static String BDType = "1";
    public final static String GroupType = "2";

    @Override
    public String toString() {
        return "groupId:" + groupId + ";groupName:" + groupName
                + ";groupType:" + groupType;
    }

}
