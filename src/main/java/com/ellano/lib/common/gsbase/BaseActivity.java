/*
 * Base for the app's activities: in onCreate it sets up a window without a title, a GSPage tracker
 * and the support FragmentManager, and it hides the soft keyboard on every resume. Permission
 * results carrying REQUEST_CODE_PERMISSION are checked with verifyPermissions and sent to the
 * permissionSuccess or permissionFail hook. showTipsDialog can send the user to this app's
 * settings page. The setPagePV, setPVStatusBody and setPageMV methods write only the fields they
 * are given onto the single gsPage, then call setBaseParams, then post. Static TextView helpers
 * and the showCommonDialog overloads cover common display tasks.
 */
package com.ellano.lib.common.gsbase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ellano.gsbase.gsbaseui.gsBaseActivity;
import com.ellano.lib.common.R;
import com.ellano.lib.common.app.BaseApplication;
import com.ellano.lib.common.utils.CheckUtil;
import com.ellano.lib.common.utils.GSPage;
import com.ellano.lib.common.widget.CommonDialog;

/**
 * <b>功能描述：BaseActivity</b><br>
 */
public class BaseActivity extends gsBaseActivity {


    /**
     * Created in onCreate, so the tracking methods below must not run before super.onCreate.
     */
    protected GSPage gsPage;

    /**
     * 全局上下文.
     */
    public Context context = null;

    /**
     * Only results with this code reach the permission hooks; a subclass may assign a different
     * code before it makes its request.
     */
    protected int REQUEST_CODE_PERMISSION = 0x00099;

    /**
     * The showCommonDialog methods create their own local dialogs and leave this field untouched.
     */
    public Dialog dialog = null;


    public FragmentManager fm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature works only before any content is set, so subclasses must call
        // super.onCreate before they call setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        context = this;
        gsPage = new GSPage(BaseApplication.sInstance);
        fm = getSupportFragmentManager();

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the keyboard of the focused view is closed whenever the activity
        // comes back to the front.
        hideSoftInputActivity();
    }

    /**
     * Empty hook; subclasses override it to continue once every requested permission has been
     * granted.
     */
    protected void permissionSuccess(int requestPermissionCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  @NonNull
            String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with any other request code go only to super and trigger neither hook.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);
            }

        }

    }

    protected void showTipsDialog(String msg) {
        // A msg that CheckUtil reports as empty falls back to the built-in permission text.
        if (CheckUtil.isEmpty(msg))
            msg = "当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。";

        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setMessage(msg)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                }).show();
    }

    protected void permissionFail(int requestPermissionCode) {
    }

    protected void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI makes the system open this app's details page rather than a list of
        // apps.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }



    /** 检查是否全部授权 */
    protected boolean verifyPermissions(int[] grantResults) {
        // An empty grantResults array means the request was interrupted, so nothing was granted.
        if (grantResults.length == 0) {
            return false;
        }
        // Stops at the first refusal: for {GRANTED, DENIED, GRANTED} it returns false at the
        // second entry.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Method: 隐藏输入法键盘
     */
    protected void hideSoftInput(View view) {
        // The caller must pass a non-null view, because its window token is read directly.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /** Method: 隐藏当前activity顶层的输入法键盘 */
    protected void hideSoftInputActivity() {

        // With no focused view there is no window token to hide the keyboard from, so the method
        // returns early.
        View v = this.getCurrentFocus();
        if (CheckUtil.isEmpty(v))
            return;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    protected void setPagePV(String pageId, String pageName) {

        // This overload sets no status or body itself; setBaseParams runs after the page fields
        // have been written.
        gsPage.setPage_id(pageId);
        gsPage.setPage_name(pageName);
        gsPage.setBaseParams();
        gsPage.PostPV();

    }


    protected void setPagePV(String pageId, String pageName, String status, String body) {

        gsPage.setPage_id(pageId);
        gsPage.setPage_name(pageName);
        gsPage.setStatus(status);
        gsPage.setBody(body);
        gsPage.setBaseParams();
        gsPage.PostPV();

    }

    /**
     * Sets no page id or name, so it posts with whatever page fields gsPage already holds, such as
     * those from the last setPagePV call.
     */
    protected void setPVStatusBody(String status, String body) {

        gsPage.setStatus(status);
        gsPage.setBody(body);
        gsPage.setBaseParams();
        gsPage.PostPV();

    }


    protected void setPageMV(String event_id, String event_name) {

        gsPage.setEvent_id(event_id);
        gsPage.setEvent_name(event_name);
        // Status and body are cleared to empty strings so that an event posted here does not carry
        // values set by an earlier page or event call.
        gsPage.setEvent_status("");
        gsPage.setBody("");
        gsPage.setBaseParams();
        gsPage.PostMV();

    }

    protected void setPageMV(String event_id, String event_name, String event_status) {

        gsPage.setEvent_id(event_id);
        gsPage.setEvent_name(event_name);
        gsPage.setEvent_status(event_status);
        gsPage.setBody("");
        gsPage.setBaseParams();
        gsPage.PostMV();

    }


    /**
     * Only t is checked; s is set exactly as given, and the view's visibility is not changed.
     */
    public static void setTextViewStr(TextView t, String s) {
        if (CheckUtil.isEmpty(t))
            return;

        t.setText(s);
    }

    public static void setTextViewString(TextView t, String s) {
        if (CheckUtil.isEmpty(t))
            return;

        // An empty s hides the view instead of showing blank text; a later non-empty s makes the
        // view visible again.
        if (CheckUtil.isEmpty(s))
            t.setVisibility(View.GONE);
        else {
            t.setVisibility(View.VISIBLE);
            t.setText(s);
        }
    }

    public static void setTextViewStrings(TextView t, String sign, String s) {
        if (CheckUtil.isEmpty(t))
            return;

        if (CheckUtil.isEmpty(s))
            t.setVisibility(View.GONE);
        else {
            t.setVisibility(View.VISIBLE);
            // The sign goes in front of s, so sign "+" and s "5" show "+5"; an empty s hides the
            // view even when sign is not empty.
            t.setText(sign + s);
        }
    }

    public static void setTextViewColor(TextView t, String s) {
        if (CheckUtil.isEmpty(t))
            return;

        if (CheckUtil.isEmpty(s))
            return;

        // Adds the hash only when none appears anywhere in s, so "ff0000" becomes "#ff0000". A
        // string that Color.parseColor cannot read makes it throw IllegalArgumentException.
        if (s.indexOf("#") <= -1)
            s = "#" + s;

        t.setTextColor(Color.parseColor(s));
    }


    public void showCommonDialog(String s, CommonDialog.OnCloseListener onCloseListener) {
        CommonDialog dialog = new CommonDialog(context, R.style.dialog, false, s, "确定", true, true, onCloseListener);
        // Showing a dialog on an activity that is finishing can fail with a bad window token, so
        // in that case the dialog is not shown.
        if (!isFinishing())
            dialog.show();
    }

    public void showCommonDialog(String s, String submitText, String cancelText, CommonDialog.OnCloseListener onCloseListener) {
        CommonDialog dialog = new CommonDialog(context, R.style.dialog, false, s, submitText, cancelText, true, true, onCloseListener);
        if (!isFinishing())
            dialog.show();
    }


    public void showCommonDialog(String s, boolean isCancel, CommonDialog.OnCloseListener onCloseListener) {
        // Same as the first overload, except that isCancel is passed where that overload passes
        // true.
        CommonDialog dialog = new CommonDialog(context, R.style.dialog, false, s, "确定", true, isCancel, onCloseListener);
        if (!isFinishing())
            dialog.show();
    }
}
