/*
 * Gives every activity shared plumbing. onCreate inflates the layout from getContentId and builds
 * the page-tracking helper, and onResume hides the soft keyboard. Permission results are routed to
 * success or fail hooks, and Rx subscriptions added through addSubscription are collected and
 * cleared in onDestroy. It also offers static TextView helpers, common dialogs and PV/MV event
 * posting through mGsPage. The PV/MV helpers and dialogs depend on fields set in onCreate, so use
 * them only after it has run.
 */
package com.ellano.lib.common.base;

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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellano.gsbase.gsbaseui.gsBaseActivity;
import com.ellano.lib.common.BuildConfig;
import com.ellano.lib.common.R;
import com.ellano.lib.common.http.GSRetrofit;
import com.ellano.lib.common.utils.CheckUtil;
import com.ellano.lib.common.utils.GSPage;
import com.ellano.lib.common.widget.CommonDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * 所有activity的基类
 */
public abstract class ABaseActivity extends gsBaseActivity {

    /**
     * Page-tracking helper. It is created at the end of onCreate, and every PV/MV helper below
     * writes into it and posts.
     */
    protected GSPage mGsPage;

    /**
     * 运行时权限请求码
     */
    protected int REQUEST_CODE_PERMISSION = 0x99;

    /**
     * Set in onCreate and used as the dialog context. It stays null until then.
     */
    public Context context = null;
    public Dialog mDialog = null;

    /**
     * Return -1 to skip setContentView, for example when a subclass sets its content itself.
     */
    protected abstract int getContentId();

    protected void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so subclasses can find views there.
        int contentId = getContentId();
        if (contentId != -1) {
            setContentView(contentId);
        }
        // initView runs before context and mGsPage are assigned, so overrides must not use either
        // field.
        initView();
        context = this;

        mGsPage = new GSPage(this);
    }

    private static void openDebugPage(View view) {
        ARouter.getInstance().build(BuildConfig.DEBUG_AC).navigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mServerTv != null) {
            // The label shows the changed server domain each time the activity resumes, and only
            // when that view exists.
            mServerTv.setText("服务器地址：" + GSRetrofit.getChangeServerDomain());
        }
        hideSoftInputActivity();
    }

    /**
     * 权限全部通过时调用此方法
     *
     * @param requestCode
     */
    protected void permissionSuccess(int requestCode) {

    }

    /**
     * 权限未通过时调用此方法
     *
     * @param requestCode
     */
    protected void permissionFail(int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is handled. A subclass that asks with another code must handle
        // the result itself.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);
            }
        }
    }

    protected void showTipsDialog(String msg) {
        // An empty message falls back to the default missing-permission text.
        if (CheckUtil.isEmpty(msg)) {
            msg = "当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。";
        }
        // Cancel has an empty handler and only closes the dialog. Confirm opens this app's
        // settings page.
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setMessage(msg)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                })
                .show();
    }

    /**
     * 启动应用的设置
     */
    protected void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI with this app's package name makes the settings screen open on this
        // app's details.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * An empty array counts as not granted. Android delivers empty arrays when a permission
     * request is interrupted.
     */
    protected boolean verifyPermissions(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        // Verify that each requested permission succeeded
        for (int grantResult : grantResults) {
            // One denied entry is enough to fail. For example, {GRANTED, DENIED} returns false.
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    protected void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // Hides the keyboard for the window that holds the given view.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    protected void hideSoftInputActivity() {
        // Nothing is done when no view has focus.
        View view = getCurrentFocus();
        if (!CheckUtil.isEmpty(view)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /*
     * 手动设置PV事件
     */
    protected void setPagePV(String pageId, String pageName) {
        // This overload sets only page id and name, not status or body, before filling base params
        // and posting.
        mGsPage.setPage_id(pageId);
        mGsPage.setPage_name(pageName);
        mGsPage.setBaseParams();
        mGsPage.PostPV();
    }

    /*
     * 手动设置PV事件
     */
    protected void setPagePV(String pageId, String pageName, String status, String body) {
        mGsPage.setPage_id(pageId);
        mGsPage.setPage_name(pageName);
        mGsPage.setStatus(status);
        mGsPage.setBody(body);
        mGsPage.setBaseParams();
        mGsPage.PostPV();
    }

    /*
     * 手动设置PV事件
     */
    protected void setPVStatusBody(String status, String body) {
        // Page id and name are not set here; it posts with whatever mGsPage already holds for
        // them.
        mGsPage.setStatus(status);
        mGsPage.setBody(body);
        mGsPage.setBaseParams();
        mGsPage.PostPV();
    }

    /*
     * 手动设置MV事件
     */
    protected void setPageMV(String eventId, String eventName) {
        mGsPage.setEvent_id(eventId);
        mGsPage.setEvent_name(eventName);
        // Event status and body are cleared to empty strings, so values left over from an earlier
        // MV call are not posted again.
        mGsPage.setEvent_status("");
        mGsPage.setBody("");
        mGsPage.setBaseParams();
        mGsPage.PostMV();
    }

    /*
     * 手动设置MV事件
     */
    protected void setPageMV(String eventId, String eventName, String eventStatus) {
        mGsPage.setEvent_id(eventId);
        mGsPage.setEvent_name(eventName);
        mGsPage.setEvent_status(eventStatus);
        mGsPage.setBody("");
        mGsPage.setBaseParams();
        mGsPage.PostMV();
    }

    /**
     * A null TextView is skipped without error.
     */
    public static void setTextViewStr(TextView textView, String str) {
        if (!CheckUtil.isEmpty(textView)) {
            textView.setText(str);
        }
    }

    /**
     * An empty string hides the view. Otherwise the view is shown and the text is set.
     */
    public static void setTextViewString(TextView textView, String str) {
        if (!CheckUtil.isEmpty(textView)) {
            if (CheckUtil.isEmpty(str)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(str);
            }
        }
    }

    /**
     * Visibility depends only on str, not on the prefix strs. For example, ("Price: ", "12") shows
     * "Price: 12", while ("Price: ", "") hides the view.
     */
    public static void setTextViewStrings(TextView textView, String strs, String str) {
        if (!CheckUtil.isEmpty(textView)) {
            if (CheckUtil.isEmpty(str)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(strs + str);
            }
        }
    }

    public static void setTextViewColor(TextView tv, String color) {
        if (!CheckUtil.isEmpty(tv)) {
            if (!CheckUtil.isEmpty(color)) {
                // A value without '#' gets one added. "FF0000" becomes "#FF0000", and "#FF0000" is
                // passed as is. Color.parseColor throws on text it cannot read.
                if (color.indexOf("#") <= -1) {
                    tv.setTextColor(Color.parseColor("#" + color));
                } else {
                    tv.setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * 基础弹窗
     *
     * @param msg
     * @param onCloseListener
     */
    public void showCommonDialog(String msg, CommonDialog.OnCloseListener onCloseListener) {
        // The dialog is built from the context field, so this works only after onCreate.
        CommonDialog dialog = new CommonDialog(context, R.style.dialog, false, msg, "确定", true,
            true, onCloseListener);
        // Showing is skipped while the activity is finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 基础弹窗-自定义文案
     *
     * @param msg
     * @param onCloseListener
     */
    public void showCommonDialog(String msg, String btnPositive, String btnNegative,
                                 CommonDialog.OnCloseListener onCloseListener) {
        CommonDialog dialog = new CommonDialog(context, R.style.dialog, false, msg, btnPositive,
            btnNegative, true, true, onCloseListener);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 基础弹窗，可设置是否显示取消
     *
     * @param msg
     * @param onCloseListener
     */
    public void showCommonDialog(String msg, boolean cancelBtn,
                                 CommonDialog.OnCloseListener onCloseListener) {
        // cancelBtn controls whether the cancel button appears.
        CommonDialog dialog = new CommonDialog(context, R.style.dialog, false, msg, "确定", true,
            cancelBtn,
            onCloseListener);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        if (mCompositeDisposable != null) {
            // clear disposes every tracked subscription before the activity is torn down. The
            // container itself stays usable.
            mCompositeDisposable.clear();
        }
        super.onDestroy();
    }

    private CompositeDisposable mCompositeDisposable;

    private TextView mServerTv;

    protected <T> void addSubscription(Observable<T> ob, DisposableObserver<T> observer) {
        // subscribeWith returns the observer, which is itself a Disposable, so it can be tracked
        // and disposed later.
        addSubscription(ob.subscribeWith(observer));
    }

    protected <T> void addSubscription(Disposable d) {
        // The container is created lazily on the first subscription.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

}
