/*
 * Builds the JSON body and the signed header map for API calls. init fills two static maps with
 * device and app values, one keyed for signing and one with header names, and must run before
 * generateHeaders. The usual order is generateRequestBody then generateHeaders on the same map.
 * The first adds the logged-in code and codeType to it, and the second turns them into X-APP-CODE
 * headers and signs everything together.
 */
package com.ellano.lib.common.utils;

import android.content.Context;

import com.ellano.lib.common.bean.GSDistributorTokenEntity;
import com.ellano.lib.common.bean.GSSelectGroupEntity;
import com.ellano.lib.common.bean.GSTokenEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class HttpUtils {

    public static final int NO_COMMON_PARAMS_TYPE = 0;

    public static final int LOGIN_TYPE = 1;

    public static final int SELECT_TYPE = 2;

    public static final String CODE = "code";

    public static final String CODE_TYPE = "codeType";

    private static Context sContext;

    /**
     * Same five values as sHeadersMap, under the lower-case keys that go into the signed map.
     */
    public static Map<String, String> sParamsMap = new HashMap<>(5);

    public static Map<String, String> sHeadersMap = new HashMap<>(5);

    private static Gson sGson = new GsonBuilder().enableComplexMapKeySerialization().create();

    public static void init(final Context context) {
        sContext = context;
        sParamsMap.put("xappmac", SystemUtils.getMAC(sContext));
        sParamsMap.put("xappversion", CommonUtil.getVersionName(sContext));
        sParamsMap.put("xappplatform", "3");
        sParamsMap.put("xappkey", "ZUUL_ANDRIOD_APP_KEY");
        // Falls back to the literal uuid when no IMEI is available.
        sParamsMap.put("xappuuids", android.text.TextUtils.isEmpty(SystemUtils.getIMEI(sContext)) ? "uuid" : SystemUtils.getIMEI(sContext));

        sHeadersMap.put("X-APP-MAC", SystemUtils.getMAC(sContext));
        sHeadersMap.put("X-APP-VERSION", CommonUtil.getVersionName(sContext));
        sHeadersMap.put("X-APP-PLATFORM", "3");
        sHeadersMap.put("X-APP-KEY", "ZUUL_ANDRIOD_APP_KEY");
        sHeadersMap.put("X-APP-UUIDS", android.text.TextUtils.isEmpty(SystemUtils.getIMEI(sContext)) ? "uuid" : SystemUtils.getIMEI(sContext));
    }

    /**
     * Returns an empty map when not logged in, when type is neither LOGIN_TYPE nor SELECT_TYPE, or
     * when the matching singleton is null. NO_COMMON_PARAMS_TYPE therefore adds nothing.
     */
    public static HashMap<String, Object> getCodeAndTypeMap(int type) {
        HashMap<String, Object> codeMap = new HashMap<>();

        if (CommonUtil.checkIsLogined()) {
            if (LOGIN_TYPE == type && GSTokenEntity.getInstance() != null) {
                codeMap.put(CODE, GSTokenEntity.getInstance().getJobNumber());
                codeMap.put(CODE_TYPE, "1");
            } else if (SELECT_TYPE == type && GSSelectGroupEntity.getInstance() != null) {
                codeMap.put(CODE, GSSelectGroupEntity.getInstance().getGroupId());
                codeMap.put(CODE_TYPE, GSSelectGroupEntity.getInstance().getGroupType());
            }
        }
        return codeMap;
    }

    public static RequestBody generateRequestBody(Map<String, Object> paramsMap) {
        return generateRequestBody(paramsMap, LOGIN_TYPE);
    }

    public static RequestBody generateRequestBody(Map<String, Object> paramsMap, int type) {
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        // Mutates the caller's map, so it must be modifiable. A null map is replaced by a local
        // one the caller never sees.
        paramsMap.putAll(getCodeAndTypeMap(type));
        RequestBody requestBody = null;
        try {
            // Gson serializes the map and JSONObject reparses it. On a JSONException the result is
            // null.
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(sGson.toJson(paramsMap)).toString());
        } catch (JSONException e) {
           e.printStackTrace();
            Log.e("generateRequestBody",e.getMessage());
        }
        return requestBody;
    }

    public static Map<String, String> generateHeaders(Map<String, Object> requestParamsMap) {
        HashMap<String, String> headsMap = new LinkedHashMap<>();
        if (requestParamsMap != null) {
            // Also writes xappcode and xappcodetype back into the caller's map, so they are signed
            // along with the request parameters.
            if (!CheckUtil.isEmpty(requestParamsMap.get(CODE))) {
                requestParamsMap.put("xappcode", requestParamsMap.get(CODE).toString());
                headsMap.put("X-APP-CODE", requestParamsMap.get(CODE).toString());
            }
            if (!CheckUtil.isEmpty(requestParamsMap.get(CODE_TYPE))) {
                requestParamsMap.put("xappcodetype", requestParamsMap.get(CODE_TYPE).toString());
                headsMap.put("X-APP-CODE-TYPE", requestParamsMap.get(CODE_TYPE).toString());
            }
        }
        Map<String, Object> unSignMap = new LinkedHashMap<>();
        if (null != GSDistributorTokenEntity.getInstance()) {
            unSignMap.put("xapptoken", GSDistributorTokenEntity.getInstance().getToken());
            headsMap.put("X-APP-TOKEN", GSDistributorTokenEntity.getInstance().getToken());
        }
        // Nonce and timestamp carry the same millisecond value.
        String currentTime = "" + System.currentTimeMillis();
        unSignMap.put("xappnonce", currentTime);
        unSignMap.put("xapptimes", currentTime);
        headsMap.put("X-APP-NONCE", currentTime);
        headsMap.put("X-APP-TIMES", currentTime);

        // Later putAll calls overwrite earlier values for equal keys, so a request parameter
        // overrides a static one. LinkedHashMap keeps each key at its first insertion position.
        unSignMap.putAll(sParamsMap);

        if (requestParamsMap != null) {
            unSignMap.putAll(requestParamsMap);
        }

        // Static headers go in last before the signature, replacing any same-named header set
        // above.
        headsMap.putAll(sHeadersMap);

        // The signature is computed over unSignMap, not over the headers.
        headsMap.put("X-APP-SIGN", RsaUtils.getPrivateKey(unSignMap, null));
        return headsMap;
    }
}
