/*
 * Collects tracking fields through setters and sends them as one map per call. PostPV builds a
 * page-view report and PostMV a page-event report. Both start from the common params and post
 * through CommonNetManager.point without waiting. setBaseParams must run before posting for
 * app_version and time to be included.
 */
package com.ellano.lib.common.utils;

import android.content.Context;

import com.ellano.lib.common.http.CommonNetManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 页面埋点：PV（页面访问）与MV（页面事件），经CommonNetManager.point上报。
 * Values stay set between posts until a setter changes them.
 */
public class GSPage {

    private Context mContext;
    private String page_id;
    private String page_name;
    private String status;
    private String body;
    private String event_id;
    private String event_name;
    private String event_status;
    private String event_type;
    /**
     * Filled only by setBaseParams; each post copies it, so the keys added for one post never land
     * in it.
     */
    private Map<String, Object> mBaseParams = new HashMap<>();

    public GSPage(Context context) {
        mContext = context;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public void setEvent_status(String event_status) {
        this.event_status = event_status;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    /**
     * 公共参数：版本号与上报时间
     */
    public void setBaseParams() {
        mBaseParams.put("app_version", CommonUtil.getVersionName(mContext));
        // Epoch milliseconds as text, fixed when setBaseParams runs, not when a post is sent: two
        // posts after one call carry the same time.
        mBaseParams.put("time", String.valueOf(System.currentTimeMillis()));
    }

    public void PostPV() {
        // A fresh map for each post; fields never set go in as null values, which HashMap accepts.
        Map<String, Object> map = new HashMap<>(mBaseParams);
        map.put("type", "PV");
        map.put("page_id", page_id);
        map.put("page_name", page_name);
        map.put("status", status);
        map.put("body", body);
        post(map);
    }

    /**
     * Sends the page identity with the event fields; status is left out here, and body is sent in
     * both kinds of report.
     */
    public void PostMV() {
        Map<String, Object> map = new HashMap<>(mBaseParams);
        map.put("type", "MV");
        map.put("page_id", page_id);
        map.put("page_name", page_name);
        map.put("event_id", event_id);
        map.put("event_name", event_name);
        map.put("event_status", event_status);
        map.put("event_type", event_type);
        map.put("body", body);
        post(map);
    }

    private void post(Map<String, Object> map) {
        // The success response is ignored and a failure is only logged, so a lost report is not
        // sent again.
        CommonNetManager.getNetManager().point(map, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // getMessage can be null; Log.e passes it through String.valueOf, so the text null
                // is logged instead of an exception being thrown.
                Log.e("GSPage", t.getMessage());
            }
        });
    }
}
