/*
 * Checks the JSON body and the headers that HttpUtils builds for requests. The body helper writes
 * the output of generateRequestBody into a buffer and parses it back with Gson, so fields can be
 * compared by name. Both the body and the headers are compared once logged out and once logged in
 * as the agent account from AppTestBase.
 */
package com.ellano.lib.common.utils;

import com.ellano.lib.common.bean.GSDistributorTokenEntity;
import com.ellano.test.AppTestBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The request body and headers every NetManager sends. */
public class HttpUtilsTest extends AppTestBase {

    /**
     * Builds a body from a single "pageIndex" entry and the given type, and requires the UTF-8
     * JSON content type before it parses the written bytes.
     */
    private static JsonObject body(int type) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", "1");
        RequestBody body = HttpUtils.generateRequestBody(params, type);
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        assertEquals("application/json; charset=utf-8", body.contentType().toString());
        return new Gson().fromJson(buffer.readUtf8(), JsonObject.class);
    }

    @Test
    public void bodyAddsTheLoginCodeOnlyWhenAskedAndLoggedIn() throws Exception {
        // Before loginAs, even LOGIN_TYPE adds nothing beyond the entry it was given.
        assertEquals("{\"pageIndex\":\"1\"}", body(HttpUtils.LOGIN_TYPE).toString());
        loginAs(AGENT_PHONE);
        // NO_COMMON_PARAMS_TYPE leaves the body as given even when logged in.
        assertEquals("{\"pageIndex\":\"1\"}", body(HttpUtils.NO_COMMON_PARAMS_TYPE).toString());
        JsonObject login = body(HttpUtils.LOGIN_TYPE);
        // Only LOGIN_TYPE, once logged in, adds the agent's code and codeType.
        assertEquals("A10001", login.get("code").getAsString());
        assertEquals("1", login.get("codeType").getAsString());
    }

    @Test
    public void headersCarryTokenAndCode() throws Exception {
        Map<String, String> loggedOut = HttpUtils.generateHeaders(new HashMap<>());
        assertFalse(loggedOut.containsKey("X-APP-TOKEN"));
        assertFalse(loggedOut.containsKey("X-APP-CODE"));

        loginAs(AGENT_PHONE);
        Map<String, Object> params = new HashMap<>();
        // generateRequestBody runs on params before generateHeaders reads the same map, so the
        // headers are built from the map as the body step left it.
        HttpUtils.generateRequestBody(params);
        Map<String, String> headers = HttpUtils.generateHeaders(params);
        assertEquals(GSDistributorTokenEntity.getInstance().getToken(), headers.get("X-APP-TOKEN"));
        assertEquals("A10001", headers.get("X-APP-CODE"));
        assertEquals("1", headers.get("X-APP-CODE-TYPE"));
        // The nonce header must carry the same value as the time header.
        assertEquals(headers.get("X-APP-NONCE"), headers.get("X-APP-TIMES"));
    }
}
