/*
 * Launches the splash with its startup permissions already granted and checks which screen it
 * opens. With no login it opens login and finishes itself; after loginAs it opens main.
 */
package com.ellano.gsdistributor;

import android.Manifest;

import com.ellano.gsdistributor.activity.GSMainActivity;
import com.ellano.gsdistributor.activity.GSSplashActivity;
import com.ellano.module.user.activity.GSLoginActivity;
import com.ellano.test.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash opens login without a stored token and main with one. */
public class AppStartTest extends AppTestBase {

    private GSSplashActivity launch() {
        // Granted beforehand so the launch does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(GSSplashActivity.class).setup().get();
    }

    @Test
    public void splashOpensLoginWhenLoggedOut() {
        GSSplashActivity splash = launch();
        startedActivity(GSLoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensMainWhenLoggedIn() throws Exception {
        // Stores a session for the agent before the splash starts, so the splash finds a token.
        loginAs(AGENT_PHONE);
        launch();
        startedActivity(GSMainActivity.class);
    }
}
