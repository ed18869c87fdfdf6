package com.ellano.lib.common.bean;

import java.io.Serializable;

/**
 * 本组成员（GSMemberInfoBean.currentMemberList的元素）
 */
public class GSCurrentGroupMemberBean implements Serializable {
}
