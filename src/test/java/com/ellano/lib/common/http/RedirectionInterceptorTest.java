/*
 * Checks that an OkHttp client carrying RedirectionInterceptor sends a request aimed at the
 * current server domain to whatever domain was last passed to GSRetrofit.setChangeServerDomain,
 * and sends it to the first server again once the domain is set back. A second StubServer is
 * started for the changed domain, and its real port is read back with getPort. The inherited
 * server field holds the first server, and each server records the posted bodies in getPoints.
 */
package com.ellano.lib.common.http;

import com.ellano.stub.server.StubServer;
import com.ellano.test.AppTestBase;

import org.junit.Test;

import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A client with RedirectionInterceptor follows the server domain set through GSRetrofit, and back. */
public class RedirectionInterceptorTest extends AppTestBase {

    @Test
    public void requestsGoToTheChangedDomain() throws Exception {
        StubServer changed = StubServer.start(0);
        // The domain in force before the test is kept so that the request URL can name it and the
        // finally block can restore it.
        String current = GSRetrofit.getCurrentServerDomain();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RedirectionInterceptor()).build();
        try {
            GSRetrofit.setChangeServerDomain("http://localhost:" + changed.getPort());
            assertTrue(GSRetrofit.isServerDomainChange());
            send(client, current + "/log/info", "{\"n\":1}");
            assertEquals(Arrays.asList("{\"n\":1}"), changed.getPoints());

            // Setting the original value again makes isServerDomainChange false, so the
            // interceptor must now leave the URL as it is.
            GSRetrofit.setChangeServerDomain(current);
            assertFalse("the first server is taken back", GSRetrofit.isServerDomainChange());
            send(client, current + "/log/info", "{\"n\":2}");
            // The second body must not reach the changed server, so its recorded count stays at
            // one.
            assertEquals(1, changed.getPoints().size());
            assertTrue(server.getPoints().contains("{\"n\":2}"));
        } finally {
            // The shared domain is restored even when an assertion fails, so later tests that use
            // GSRetrofit are not sent to the stopped server.
            GSRetrofit.setChangeServerDomain(current);
            changed.stop();
        }
    }

    /**
     * Posts the JSON body and requires HTTP 200; try-with-resources closes each response.
     */
    private static void send(OkHttpClient client, String url, String json) throws Exception {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }
}
