/*
 * Logs in directly over HTTP, builds the main activity and checks that its first fragment shows
 * the stored name, job, department and version. It then taps exit, confirms the dialog that opens,
 * and waits for the stored login to clear and the login activity to start. A direct call with the
 * old token shows whether the server still accepts it: errorCode "" before the logout and "1001"
 * after it.
 */
package com.ellano.module.user.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.ellano.gsdistributor.activity.GSMainActivity;
import com.ellano.lib.common.bean.GSDistributorTokenEntity;
import com.ellano.lib.common.utils.CommonUtil;
import com.ellano.lib.common.widget.CommonDialog;
import com.ellano.lib.distributor.constant.Constant;
import com.ellano.module.user.R;
import com.ellano.module.user.activity.GSLoginActivity;
import com.ellano.test.AppTestBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mine page in main shows the stored profile and logs out after asking. */
public class MineTest extends AppTestBase {

    @Test
    public void profileAndLogout() throws Exception {
        loginAs(AGENT_PHONE);
        // Kept now, because the logout below ends the stored login.
        String token = GSDistributorTokenEntity.getInstance().getToken();
        GSMainActivity main = Robolectric.buildActivity(GSMainActivity.class).setup().get();
        // The main activity adds its fragment after setup, so the main looper runs until a
        // fragment is there.
        waitFor("mine page", () -> !main.getSupportFragmentManager().getFragments().isEmpty());
        Fragment mine = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(mine instanceof MineFragment);
        assertEquals("陈晓东", text(mine, R.id.user_name_tv));
        assertEquals("分销商负责人", text(mine, R.id.job_tv));
        assertEquals("云帆商贸", text(mine, R.id.department_tv));
        assertEquals("渠道商 V1.0", text(mine, R.id.tv_versionName));

        mine.getView().findViewById(R.id.exit_tv).performClick();
        // Keeps the last CommonDialog still showing among all dialogs shown so far. If there is
        // none, ask stays null and the click below fails.
        Dialog ask = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ask = dialog instanceof CommonDialog && dialog.isShowing() ? dialog : ask;
        }
        assertEquals("", channelCodeFor(token));
        ask.findViewById(R.id.submit).performClick();
        waitFor("logout", () -> !CommonUtil.checkIsLogined());
        startedActivity(GSLoginActivity.class);
        assertEquals("1001", channelCodeFor(token));
    }

    /**
     * Posts an empty JSON body with the token header and returns the answer's errorCode as text.
     * The try block closes the response.
     */
    private static String channelCodeFor(String token) throws Exception {
        Request request = new Request.Builder().url(Constant.SERVER_HOST + "/channel/bd-message/agent")
                .header("X-APP-TOKEN", token).post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class)
                    .get("errorCode").getAsString();
        }
    }
}
