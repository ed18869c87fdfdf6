/*
 * Opens GSMainActivity against the stub server's seeded version record and checks the update
 * dialog. The title and message come from the record; in this seed isForce "0" gives a dialog with
 * no visible cancel button that cannot be cancelled, and "1" gives one that can be cancelled.
 * Tests that change the shared seed restore it in finally. The download tests mount a folder as
 * external storage; the archive's signature decides whether installation goes ahead, and a broken
 * transfer must give no file.
 */
package com.ellano.gsdistributor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.ellano.gsdistributor.activity.GSMainActivity;
import com.ellano.lib.common.utils.DownLoadManager;
import com.ellano.stub.server.SeedData;
import com.ellano.stub.server.StubServer;
import com.ellano.test.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main checks the server's version on resume and offers, downloads and checks the update. */
public class VersionUpdateTest extends AppTestBase {

    /**
     * Kept so a test can pause and resume main after the dialog appears.
     */
    private ActivityController<GSMainActivity> mMain;

    /** The app keeps the download's path from its first use, so every test downloads to one folder. */
    private static void mountStorage() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // createDirectories also succeeds when the folder already exists, so repeated runs reuse
        // it.
        ShadowEnvironment.setExternalStorageDirectory(Files.createDirectories(Paths.get("target", "external-storage")).toAbsolutePath());
    }

    private AlertDialog openMainAndWaitForDialog() throws Exception {
        loginAs(AGENT_PHONE);
        mMain = Robolectric.buildActivity(GSMainActivity.class).setup();
        // Polled because the dialog appears only after main has handled the server's version
        // answer.
        waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        SeedData.Version version = server.getData().version;
        String isForce = version.isForce;
        // Per the checks below, "0" is the forced case here; the seed's value is put back in
        // finally.
        version.isForce = "0";
        try {
            AlertDialog dialog = openMainAndWaitForDialog();
            assertEquals("发现新版本：" + version.versionName, shadowOf(dialog).getTitle().toString());
            assertEquals(version.msg, shadowOf(dialog).getMessage().toString());
            // Asserting not VISIBLE also accepts a button that is GONE or INVISIBLE.
            assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
            assertFalse(shadowOf(dialog).isCancelable());
        } finally {
            version.isForce = isForce;
        }
    }

    /** Coming back to main while the forced update downloads asks no second time. */
    @Test
    public void forcedDownloadIsNotOfferedAgainOnResume() throws Exception {
        SeedData.Version version = server.getData().version;
        String isForce = version.isForce;
        version.isForce = "0";
        try {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            mountStorage();
            // the download is taken for this app's own build, so the forced update goes on to install
            Signature[] ours = {new Signature("0102")};
            // The app's own package info and the archive info registered for the download path
            // carry the same signature.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = ours;
            PackageInfo archive = new PackageInfo();
            archive.packageName = app.getPackageName();
            archive.signatures = ours;
            shadowOf(app.getPackageManager()).setPackageArchiveInfo(
                    new File(Environment.getExternalStorageDirectory(), "ellanoDistributorApk.apk").getAbsolutePath(), archive);

            openMainAndWaitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // only the tap runs; the download's answer waits on the main thread until after the resume
            shadowOf(Looper.getMainLooper()).runOneTask();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog && progress.isShowing());
            // Resuming starts another version check while the download is still running.
            mMain.pause().resume();
            waitFor("download result", () -> !progress.isShowing());
            // A short pause and an idle let any second offer from the resume be shown before
            // counting.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            int offers = 0;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // ProgressDialog is a subclass of AlertDialog, so it is left out to count only
                // update offers.
                if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                    offers++;
                }
            }
            // Only the first offer was shown; the resume did not ask again.
            assertEquals(1, offers);
        } finally {
            version.isForce = isForce;
        }
    }

    /** The placeholder APK on the server is not signed like this app, so it is reported and never installed. */
    @Test
    public void updateDownloadsButRefusesForeignApk() throws Exception {
        // Precondition: the seed's default is the cancelable update.
        assertEquals("1", server.getData().version.isForce);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mountStorage();
        AlertDialog dialog = openMainAndWaitForDialog();
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("download result", () -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
        File apk = new File(Environment.getExternalStorageDirectory(), "ellanoDistributorApk.apk");
        // Same size as the server's APK resource, so the whole file came down before it was
        // refused.
        assertEquals(new File(StubServer.class.getResource("/stubserver/ellanoDistributor.apk").toURI()).length(), apk.length());
        // No install screen was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A download that breaks off is no file, so it is never checked or installed. */
    @Test
    public void brokenDownloadIsNoFile() throws Exception {
        mountStorage();
        // Port 0 picks a free port; the backlog is one and the socket listens only on loopback.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket client = socket.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    // Reads request lines until the blank line that ends the headers.
                    while (!request.readLine().isEmpty()) {
                    }
                    // a chunk of 4096 bytes announced, 100 sent, then the connection drops
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n1000\r\n".getBytes());
                    client.getOutputStream().write(new byte[100]);
                } catch (IOException ignored) {
                }
            }).start();
            // getFileFromServer gives null for the broken transfer instead of a partial file.
            assertNull(DownLoadManager.getFileFromServer("http://localhost:" + socket.getLocalPort() + "/app.apk", new ProgressDialog(app)));
        }
    }
}
