/*
 * Login profile holding the token, account number, name, BD type code and the departments the
 * account belongs to, with helpers that derive display values from that list. A single in-memory
 * instance is loaded lazily with Gson from the TOKEN preference through the static context, which
 * must be assigned before the first read. saveCache writes only the raw JSON string, and only
 * setInstance replaces the in-memory instance. After a new login, both calls are needed for
 * getInstance to return the new data.
 */
package com.ellano.lib.common.bean;

import android.content.Context;
import android.text.TextUtils;

import com.ellano.lib.common.utils.CheckUtil;
import com.ellano.lib.common.utils.CommonUtil;
import com.ellano.lib.common.utils.Log;
import com.ellano.lib.common.utils.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GSTokenEntity {

    private static final String TAG = "GSTokenEntity";
    public static Context sContext;/*
     * SharedPreferencesUtils 调用静态变量
     */
    private static GSTokenEntity sInstance = null;/* tokenInfo 的静态单例变量 */
    private String title;
    private String token;
    private String jobNumber; /* 登录账号jobNumber */
    private String jobName; /* 登录账号名 */
    private String bdType;  /* 登录账号BD类型 */
    private List<GSDepartmentBean> department; /* 登录账号所属组 */

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getBdType() {
        return bdType;
    }

    public void setBdType(String bdType) {
        this.bdType = bdType;
    }

    /**
     * Maps "1" to "直营" and "2" to "代理"; null, empty or any other code gives an empty string.
     */
    public String getBDTypeName() {
        String typeName = "";
        if (!TextUtils.isEmpty(bdType)) {
            if (bdType.equals("1")) {
                typeName = "直营";
            } else if (bdType.equals("2")) {
                typeName = "代理";
            }
        }

        return typeName;
    }

    /**
     * Returns null when the department list is null or empty. Otherwise it returns the departments
     * with isManager 1, which may be an empty list.
     */
    public List<GSDepartmentBean> getShowGroup() {
        List<GSDepartmentBean> list = null;
        if (department != null && department.size() > 0) {
            list = new ArrayList<>();
            for (GSDepartmentBean item : department)
            {
                if (item.getIsManager() == 1)
                {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * True as soon as one department has isManager 1, so it agrees with getShowGroup returning a
     * non-empty list.
     */
    public boolean checkIsBd()
    {
        boolean result = false;
        if (!CheckUtil.isEmpty(department))
        {
            for (GSDepartmentBean item : department)
            {
                if (item.getIsManager() == 1)
                {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    public List<GSDepartmentBean> getDepartment() {
        return department;
    }

    public boolean isMultipleDepartMent() {
        return (department != null && department.size() > 1);
    }

    /**
     * Fills in names only when there are two or more departments; with zero or one, the list is
     * empty, not null.
     */
    public List<String> getDepartNameList() {
        List<String> departNameList = new ArrayList<>();
        if (department != null && department.size() > 1) {
            for (int i = 0; i < department.size(); i++) {
                GSDepartmentBean departmentBean = department.get(i);
                departNameList.add(CommonUtil.getSubLastDepartName(departmentBean.getDepartmentName()));
            }
        }
        return departNameList;
    }

    /**
     * Also needs two or more departments. If several are flagged "1", the last one in list order
     * wins, and with none flagged the result is empty.
     */
    public String getMainDepartName() {
        String mainDepartName = "";
        if (department != null && department.size() > 1) {
            for (int i = 0; i < department.size(); i++) {
                GSDepartmentBean departmentBean = department.get(i);
                if (departmentBean.getMainDepartment() != null && departmentBean.getMainDepartment().equals("1")) {
                    mainDepartName = departmentBean.getDepartmentName();
                }
            }
        }
        return mainDepartName;
    }

    /**
     * Same scan as getMainDepartName, but returns the wholeId of the flagged department.
     */
    public String getMainGroupKey() {
        String mainGroupKey = "";
        if (department != null && department.size() > 1) {
            for (int i = 0; i < department.size(); i++) {
                GSDepartmentBean departmentBean = department.get(i);
                if (departmentBean.getMainDepartment() != null && departmentBean.getMainDepartment().equals("1")) {
                    mainGroupKey = departmentBean.getWholeId();
                }
            }
        }
        return mainGroupKey;
    }

    /**
     * Picks the first department in list order that is named "运营中心" or whose groupType equals
     * bdType, and falls back to the first department if none match. E.g. with bdType "2" and
     * departments [X with type "2", Y named "运营中心"], X is chosen because it comes first. A null or
     * empty list gives an empty string.
     */
    public String getShortName() {
        String shortName = "";
        GSDepartmentBean showGroup = null;
        if (department != null && department.size() > 0) {
            for (int i = 0; i < department.size(); i++) {
                GSDepartmentBean item = department.get(i);

                if (!CheckUtil.isEmpty(item.getDepartmentName())
                && item.getDepartmentName().equals("运营中心")) {
                    showGroup = item;
                    break;
                }

                if (!CheckUtil.isEmpty(item.getGroupType()) && !CheckUtil.isEmpty(bdType) && bdType.equals(item.getGroupType())) {
                    showGroup = item;
                    break;
                }
            }

            if (showGroup != null)
            {
                shortName = showGroup.getShortName();
            } else {
                GSDepartmentBean bestGroup = department.get(0);
                shortName = bestGroup.getShortName();
            }
        }
        return shortName;
    }

    public static void setInstance(GSTokenEntity loginInfo) {
        sInstance = loginInfo;
    }

    /* 保存登录信息保存到SharePreference */
    public static void saveCache(String tokenCache) {
        Log.d(TAG, ">>登录信息>>");
        SharedPreferencesUtils.setParam(sContext, SharedPreferencesUtils.TOKEN,
                tokenCache);
    }

    /* 从SharePreference中读取登录信息 */
    public static GSTokenEntity getInstance() {
        if (sInstance == null) {
            String strJson = (String) SharedPreferencesUtils.getParam(sContext, SharedPreferencesUtils.TOKEN, "");
            //读取SharedPreference
            if (TextUtils.isEmpty(strJson)) {
                // Nothing is cached, so null is returned and sInstance stays null; the next call
                // reads the preference again.
                return null;
            }

            sInstance = new Gson().fromJson(strJson, GSTokenEntity.class);
        }
        return sInstance;
    }
}
