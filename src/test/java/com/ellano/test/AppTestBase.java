package com.ellano.test;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellano.lib.common.bean.GSTokenEntity;
import com.ellano.lib.common.utils.CommonUtil;
import com.ellano.lib.common.utils.NoDoubleClick;
import com.ellano.lib.distributor.constant.Constant;
import com.ellano.stub.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test host: the server stand-in runs in-process on the app's configured port; every test
 * starts logged out. Accounts come from stubs/data/seed.json.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String AGENT_PHONE = "13800000001";
    protected static final String MULTI_PHONE = "13800000002";
    protected static final String STAFF_PHONE = "13800000003";

    protected StubServer server;
    protected Application app;

    @Before
    public void setUpHost() throws Exception {
        server = StubServer.start(Integer.parseInt(Constant.SERVER_HOST.replaceAll(".*:", "")));
        app = RuntimeEnvironment.getApplication();
        // A phone starts each run in a new process; here the sandbox's statics outlive a test, so
        // the router is pointed at this test's application and the login state is cleared.
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mHandler", new Handler(Looper.getMainLooper()));
        CommonUtil.loginOutAction();
        allowNextClick();
    }

    /** The app ignores a second tap within a second (NoDoubleClick, on the real clock); a user waits. */
    protected static void allowNextClick() throws Exception {
        setStatic(NoDoubleClick.class, "lastClickTime", 0L);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Logs in on the server as the app does and stores the token entity the way LoginPresenter does. */
    protected void loginAs(String phone) throws Exception {
        post("channel/auth/code", "{\"phoneNumber\":\"" + phone + "\"}");
        JsonObject answer = post("channel/auth/loginOn",
                "{\"phoneNumber\":\"" + phone + "\",\"code\":\"" + server.lastCode(phone) + "\"}");
        GSTokenEntity.saveCache(new Gson().toJson(answer.get("model")));
    }

    protected JsonObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(Constant.SERVER_HOST + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** Runs the main looper (network answers arrive there) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** A TextView's text; "" while the view is not in the fragment's view yet (a list row not laid out). */
    protected static String text(Fragment fragment, int id) {
        TextView view = fragment.getView().findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The next activity the app started, built and resumed as the system would. */
    protected <T extends Activity> T startedActivity(Class<T> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue("expected " + expected.getSimpleName() + " to start, got " + intent,
                intent != null && intent.getComponent() != null
                        && expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
