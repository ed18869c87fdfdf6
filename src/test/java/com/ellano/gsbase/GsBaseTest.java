/*
 * Robolectric tests of gsbase helpers, run through real gsBaseActivity instances. The permission
 * test records the listener's callbacks in mCalls and drives each outcome through answer. answer
 * sets the rationale flag before the request and again before feeding the user's answer back to
 * the activity. The other tests check AddWifi's connect flow against the shadow WifiManager and
 * connectivity broadcasts, GsLocationManager's fix and failure reports, and FloatDebugView against
 * the overlay permission.
 */
package com.ellano.gsbase;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;

import com.ellano.gsbase.gsbaseui.gsBaseActivity;
import com.ellano.gsbase.gslocation.GsLocationManager;
import com.ellano.gsbase.gsmodules.addwifi.AddWifi;
import com.ellano.gsbase.gsmodules.addwifi.WIFI_STATE;
import com.ellano.gsbase.gswidget.FloatDebugView;
import com.ellano.test.AppTestBase;
import com.tencent.map.geolocation.TencentLocation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gsbase parts a caller may use (location permission, AddWifi, GsLocationManager, FloatDebugView). */
public class GsBaseTest extends AppTestBase {
    /**
     * The order matters: assertArrayEquals compares the requested permissions position by position
     * with this array.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * One result per entry of LOCATION, in the same order.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

    /**
     * Holds callback words in the order they arrive. Steps clear it before acting and then compare
     * it with an expected list.
     */
    private final List<String> mCalls = new ArrayList<>();

    /**
     * Each callback adds one fixed word, so a list such as ["denied", "result"] shows both the
     * branch taken and that the raw result also reached the listener.
     */
    private final gsBaseActivity.PermissionListener mListener = new gsBaseActivity.PermissionListener() {
        public void onNeedPermissonListener() { mCalls.add("granted"); }
        public void onPermissionDeniedListener() { mCalls.add("denied"); }
        public void onPermissionShowRationaleListener() { mCalls.add("rationale"); }
        public void onPermissionNeverAskAgainListener() { mCalls.add("neverAskAgain"); }
        public void onRequestPermissionsResultListener(int code, @NonNull String[] permissions, @NonNull int[] results) {
            mCalls.add("result");
        }
    };

    @Test
    public void locationPermissionReachesListener() {
        // Both permissions are already granted, so only "granted" is recorded, with no "result"
        // because no system request was answered.
        shadowOf(app).grantPermissions(LOCATION);
        screen().locationRequest(mListener);
        assertEquals(Arrays.asList("granted"), mCalls);

        // Denied again so that each answer call starts with a request the system has to show.
        shadowOf(app).denyPermissions(LOCATION);
        // The user grants both while no explanation is due, which gives "granted" and then
        // "result".
        assertEquals(Arrays.asList("granted", "result"), answer(GRANTED, false));
        // A denial while the system still wants an explanation counts as a plain denial.
        assertEquals(Arrays.asList("denied", "result"), answer(DENIED, true));
        // The rationale flag is still true from the previous answer, so this fresh screen's
        // request goes to the rationale callback.
        mCalls.clear();
        gsBaseActivity again = screen();
        again.locationRequest(mListener);
        assertEquals(Arrays.asList("rationale"), mCalls);
        // after the explanation the system is asked again
        assertArrayEquals(LOCATION, shadowOf(again).getLastRequestedPermission().requestedPermissions);
        // A denial after which the system no longer wants an explanation is reported as
        // never-ask-again, followed by the raw result.
        assertEquals(Arrays.asList("neverAskAgain", "result"), answer(DENIED, false));
    }

    /** A new screen each time: the system takes one pending permission request per activity. */
    private static gsBaseActivity screen() {
        return Robolectric.buildActivity(gsBaseActivity.class).setup().get();
    }

    /** Asks with no rationale due and the user answers; afterwards the system says whether to explain. */
    private List<String> answer(int[] results, boolean rationaleAfter) {
        // False before the request, so locationRequest goes straight to the system instead of the
        // rationale callback.
        rationale(false);
        mCalls.clear();
        gsBaseActivity activity = screen();
        activity.locationRequest(mListener);
        // Its request code is handed back unchanged so the activity matches the answer to this
        // request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(LOCATION, request.requestedPermissions);
        // Set between request and answer, so the activity's result handling sees the state the
        // user's answer left behind.
        rationale(rationaleAfter);
        activity.onRequestPermissionsResult(request.requestCode, LOCATION, results);
        // A copy, because later steps clear mCalls.
        return new ArrayList<>(mCalls);
    }

    private void rationale(boolean show) {
        for (String permission : LOCATION) {
            // Set for both location permissions, so the activity's check gives the same answer for
            // either one.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, show);
        }
    }

    @Test
    public void addWifiConnectsThroughWifiManager() throws Exception {
        // a closed screen is not kept: the next screen's permission request is its own
        gsBaseActivity closed = screen();
        AddWifi.getInstance(closed);
        closed.finish();
        gsBaseActivity activity = screen();
        // Permissions are not yet granted here, so AddWifi has to ask for them.
        AddWifi.getInstance(activity).AddWifiConfig("HomeWifi", "12345678", state -> { });
        // The request lands on the new screen, so getInstance with a new activity replaced the
        // finished one.
        assertArrayEquals(LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(LOCATION);
        List<WIFI_STATE> states = new ArrayList<>();
        AddWifi.WifiConnectStatusListener report = states::add;
        AddWifi addWifi = AddWifi.getInstance(activity);
        // At the test's default SDK level, even with permission granted, the only report is
        // WIFI_STATE_VISION_LIMIT; the SDK is lowered below to reach the connect path.
        addWifi.AddWifiConfig("HomeWifi", "12345678", report);
        assertEquals(Arrays.asList(WIFI_STATE.WIFI_STATE_VISION_LIMIT), states);

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ShadowWifiManager shadowWifi = shadowOf(wifi);
        ScanResult nearby = new ScanResult();
        nearby.SSID = "HomeWifi";
        // The target SSID has to appear among the scan results for the attempt to go ahead.
        shadowWifi.setScanResults(Collections.singletonList(nearby));
        // Saved so the finally block can restore this static field, which every later test also
        // reads.
        int sdk = Build.VERSION.SDK_INT;
        // below Android 8 the app may switch the network itself
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            // still on another network: the system's last connectivity broadcast is older than this attempt
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID("OtherWifi");
            shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
            shadowWifi.setConnectionInfo(info);
            // Being sticky, this broadcast is delivered as soon as a receiver registers; the
            // report list shows it is not taken as this attempt's result.
            app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            states.clear();
            addWifi.AddWifiConfig("HomeWifi", "12345678", report);
            assertEquals(Arrays.asList(WIFI_STATE.WIFI_STATE_STARTCHECK), states);
            WifiConfiguration added = wifi.getConfiguredNetworks().get(0);
            // WifiConfiguration stores the SSID and the WPA key wrapped in double quotes, so
            // HomeWifi is stored as "HomeWifi" with the quotes.
            assertEquals("\"HomeWifi\"", added.SSID);
            assertEquals("\"12345678\"", added.preSharedKey);
            // The network enabled last, the pair's first value, must be the one just added.
            assertEquals(added.networkId, (int) shadowWifi.getLastEnabledNetwork().first);

            shadowOf(info).setSSID("HomeWifi");
            shadowWifi.setConnectionInfo(info);
            // A fresh broadcast now that the connection info shows the target SSID; idling the
            // main looper delivers it and gives SUCCESS.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList(WIFI_STATE.WIFI_STATE_STARTCHECK, WIFI_STATE.WIFI_STATE_SUCCESS), states);

            states.clear();
            addWifi.AddWifiConfig("HomeWifi", "12345678", report);
            // Wi-Fi is switched off during the attempt, and the state broadcast should bring up a
            // dialog asking the user to turn it on.
            wifi.setWifiEnabled(false);
            app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog askToOpen = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(askToOpen.isShowing());
            askToOpen.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Tapping the positive button reports CLOSE and sends the user to the system Wi-Fi
            // settings.
            assertEquals(Arrays.asList(WIFI_STATE.WIFI_STATE_STARTCHECK, WIFI_STATE.WIFI_STATE_CLOSE), states);
            assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            // Removed because AddWifi is reached through getInstance; a listener left behind would
            // keep filling this list during later tests.
            addWifi.removeWifiStatusListener(report);
        }
    }

    @Test
    public void locationManagerReportsFixAndFailure() {
        shadowOf(app).grantPermissions(LOCATION);
        LocationManager android = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Gives GsLocationManager an enabled provider to request fixes from.
        shadowOf(android).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        List<String> reports = new ArrayList<>();
        GsLocationManager.GSLocationListener listener = new GsLocationManager.GSLocationListener() {
            public void locationSuccess(TencentLocation location) {
                reports.add(location.getLatitude() + "," + location.getLongitude());
            }

            public void locationFail(String reason) {
                reports.add("fail " + reason);
            }
        };
        GsLocationManager located = new GsLocationManager(app);
        located.setGsLocationListener(listener);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        // The fix is delivered on the main looper, so idle has to run before checking.
        shadowOf(android).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // The success listener joins latitude and longitude with a comma: 30.27 and 120.15 give
        // "30.27,120.15".
        assertEquals(Arrays.asList("30.27,120.15"), reports);
        // Stopped so this manager does not report into the failure half of the test.
        located.stopLocation();

        shadowOf(android).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(android).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        reports.clear();
        // With both providers off, a new manager reports failure with this reason once the looper
        // runs.
        new GsLocationManager(app).setGsLocationListener(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("fail 定位服务未开启"), reports);
    }

    @Test
    public void floatDebugViewShowsHidesAndPassesClick() {
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The shadow lists the views added to the window manager, which is how show and hide are
        // checked.
        ShadowWindowManagerImpl shown = Shadow.extract(windows);
        FloatDebugView floatView = new FloatDebugView(app);
        List<View> clicks = new ArrayList<>();
        floatView.setOnReservingClickListener(clicks::add);

        floatView.show();
        // Without the overlay permission, show adds nothing.
        assertFalse("shown without the overlay permission", shown.getViews().contains(floatView));
        ShadowSettings.setCanDrawOverlays(true);
        floatView.show();
        assertTrue(shown.getViews().contains(floatView));
        // from Android 8 an app's floating window must be the overlay type
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) floatView.getLayoutParams()).type);
        // The click on the first child is passed on to the listener exactly once.
        floatView.getChildAt(0).performClick();
        assertEquals(1, clicks.size());
        floatView.hide();
        assertFalse(shown.getViews().contains(floatView));
    }
}
