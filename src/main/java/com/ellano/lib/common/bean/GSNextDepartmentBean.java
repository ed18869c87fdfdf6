package com.ellano.lib.common.bean;

import java.io.Serializable;

/**
 * 下级部门（GSMemberInfoBean.nextDepartList的元素）
 */
public class GSNextDepartmentBean implements Serializable {
}
