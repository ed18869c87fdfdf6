/*
 * Logs in and opens main, then has the stub server end the session by posting the current token to
 * its logout endpoint. Opening the manage screen then meets the ended session. The test waits
 * until another activity is queued and checks that the user is logged out, the toast text, and
 * that login is started with FLAG_ACTIVITY_CLEAR_TASK.
 */
package com.ellano.gsdistributor;

import android.content.Intent;

import com.ellano.gsdistributor.activity.GSMainActivity;
import com.ellano.lib.common.bean.GSDistributorTokenEntity;
import com.ellano.lib.common.utils.CommonUtil;
import com.ellano.module.distributor.activity.GSDistributorManageActivity;
import com.ellano.module.user.activity.GSLoginActivity;
import com.ellano.test.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A session the server has ended sends the user from the manage screen back to login. */
public class SessionEndTest extends AppTestBase {

    @Test
    public void endedSessionLogsOutAndOpensLogin() throws Exception {
        loginAs(AGENT_PHONE);
        GSMainActivity main = Robolectric.buildActivity(GSMainActivity.class).setup().get();
        // The token is read after loginAs, so the server ends exactly this session.
        post("channel/auth/loginOut", "{\"token\":\"" + GSDistributorTokenEntity.getInstance().getToken() + "\"}");
        main.findViewById(R.id.distributor_manage_ll).performClick();
        startedActivity(GSDistributorManageActivity.class);
        // Polled until the app queues the next screen after the manage screen.
        waitFor("logout", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertFalse(CommonUtil.checkIsLogined());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(app).peekNextStartedActivity();
        // CLEAR_TASK removes the existing task's activities, so going back cannot return to
        // screens of the ended session.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        startedActivity(GSLoginActivity.class);
    }
}
