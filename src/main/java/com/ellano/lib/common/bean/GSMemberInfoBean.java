/*
 * Serializable holder for one member group: its name, id, a numeric type, the sub-departments
 * beneath it and the members directly in it. The short constructor leaves both lists null. The
 * long one stores the given lists by reference, so later changes to those lists show through the
 * getters. Title and short name can be set only through setters.
 */
package com.ellano.lib.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GSMemberInfoBean implements Serializable {
    private String memberGroupName;
    private String memberGroupId;
    private int type;
    private ArrayList<GSNextDepartmentBean> nextDepartList;
    private ArrayList<GSCurrentGroupMemberBean> currentMemberList;
    private String title;
    private String shortName;

    public ArrayList<GSNextDepartmentBean> getNextDepartList() {
        return nextDepartList;
    }

    public void setNextDepartList(ArrayList<GSNextDepartmentBean> nextDepartList) {
        this.nextDepartList = nextDepartList;
    }

    public ArrayList<GSCurrentGroupMemberBean> getCurrentMemberList() {
        return currentMemberList;
    }

    public void setCurrentMemberList(ArrayList<GSCurrentGroupMemberBean> currentMemberList) {
        this.currentMemberList = currentMemberList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Both lists stay null here, so callers must check for null before iterating.
     */
    public GSMemberInfoBean(String memberGroupName, String memberGroupId, int type) {
        this.memberGroupName = memberGroupName;
        this.memberGroupId = memberGroupId;
        this.type = type;
    }

    public GSMemberInfoBean(String memberGroupName, String memberGroupId, int type, ArrayList<GSNextDepartmentBean> nextDepartList, ArrayList<GSCurrentGroupMemberBean> currentMemberList) {
        this.memberGroupName = memberGroupName;
        this.memberGroupId = memberGroupId;
        this.type = type;
        this.nextDepartList = nextDepartList;
        this.currentMemberList = currentMemberList;
    }

    public String getMemberGroupName() {
        return memberGroupName;
    }

    public void setMemberGroupName(String memberGroupName) {
        this.memberGroupName = memberGroupName;
    }

    public String getMemberGroupId() {
        return memberGroupId;
    }

    public void setMemberGroupId(String memberGroupId) {
        this.memberGroupId = memberGroupId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }


    @Override
    public String toString() {
        // Covers only name, id and type and leaves out the lists, title and short name, e.g.
        // "memberGroupName:A&&memberGroupId:7&&type:1".
        return "memberGroupName:" + memberGroupName + "&&memberGroupId:" + memberGroupId + "&&type:" + type;
    }
}
