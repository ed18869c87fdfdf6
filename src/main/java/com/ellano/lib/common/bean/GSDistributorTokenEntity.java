/*
 * Extends the login profile with agent fields and keeps its own lazily loaded singleton, separate
 * from the parent's, which Gson parses from the same cached TOKEN preference. The parent's static
 * context must be set before the first getInstance call reads that cache.
 */
package com.ellano.lib.common.bean;

import android.text.TextUtils;

import com.ellano.lib.common.utils.SharedPreferencesUtils;
import com.google.gson.Gson;

public class GSDistributorTokenEntity extends GSTokenEntity {
    private static GSDistributorTokenEntity sInstance = null;
    private String isAgent;
    private String agentNo;
    private String shortName;
    private String agentName;

    private GSDistributorTokenEntity() {
    }

    public static void setInstance(GSDistributorTokenEntity loginInfo) {
        sInstance = loginInfo;
    }

    /**
     * Returns null when nothing is cached. Once parsed, the instance is reused, and later cache
     * writes are not re-read until setInstance replaces it.
     */
    public static GSDistributorTokenEntity getInstance() {
        if (sInstance == null) {
            String strJson = (String) SharedPreferencesUtils.getParam(sContext, SharedPreferencesUtils.TOKEN, "");
            //读取SharedPreference
            if (TextUtils.isEmpty(strJson)) {
                return null;
            }

            sInstance = new Gson().fromJson(strJson, GSDistributorTokenEntity.class);
        }
        return sInstance;
    }

    public boolean getIsAgent() {
        // True only for the exact string "1"; null or any other value gives false.
        return "1".equals(isAgent);
    }

    public void setIsAgent(String isAgent) {
        this.isAgent = isAgent;
    }

    public String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }
}
