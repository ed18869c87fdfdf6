package com.ellano.gsdistributor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;

import com.ellano.gsdistributor.activity.GSMainActivity;
import com.ellano.stub.server.SeedData;
import com.ellano.stub.server.StubServer;
import com.ellano.test.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: main checks the server's version on resume and offers, downloads and checks the update. */
public class VersionUpdateTest extends AppTestBase {

    private AlertDialog openMainAndWaitForDialog() throws Exception {
        loginAs(AGENT_PHONE);
        Robolectric.buildActivity(GSMainActivity.class).setup();
        waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        SeedData.Version version = server.getData().version;
        String isForce = version.isForce;
        version.isForce = "0";
        try {
            AlertDialog dialog = openMainAndWaitForDialog();
            assertEquals("发现新版本：" + version.versionName, shadowOf(dialog).getTitle().toString());
            assertEquals(version.msg, shadowOf(dialog).getMessage().toString());
            assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
            assertFalse(shadowOf(dialog).isCancelable());
        } finally {
            version.isForce = isForce;
        }
    }

    /** The placeholder APK on the server is not signed like this app, so it is reported and never installed. */
    @Test
    public void updateDownloadsButRefusesForeignApk() throws Exception {
        assertEquals("1", server.getData().version.isForce);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AlertDialog dialog = openMainAndWaitForDialog();
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("download result", () -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
        File apk = new File(Environment.getExternalStorageDirectory(), "ellanoDistributorApk.apk");
        assertEquals(new File(StubServer.class.getResource("/stubserver/ellanoDistributor.apk").toURI()).length(), apk.length());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
