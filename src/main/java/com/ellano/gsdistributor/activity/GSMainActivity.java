/*
 * Runs the home screen, which hosts one page in a pager, and drives the in-app update. Each resume
 * asks the presenter for the version. getCheckVersionSuc shows an update dialog, and the storage
 * permission is checked through the generated dispatcher before startUpdate downloads the package
 * on a worker thread. The download result comes back through ApkInstallHandler on the main thread.
 * The signature-checked file is then installed, after the user allows unknown-app installs where
 * the system needs it. mIsForce, set from the latest check, decides whether the dialogs can be
 * dismissed and whether a failed download closes the app.
 */
package com.ellano.gsdistributor.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellano.gsdistributor.R;
import com.ellano.gsdistributor.bean.GSCheckVersionBean;
import com.ellano.gsdistributor.mvp.contract.CheckVersionContract;
import com.ellano.gsdistributor.mvp.presenter.CheckVersionPresenter;
import com.ellano.lib.common.adapter.NoRecyleFragmentPagerAdapter;
import com.ellano.lib.common.base.ABaseMvpActivity;
import com.ellano.lib.common.bean.GSDistributorTokenEntity;
import com.ellano.lib.common.utils.ActivityManager;
import com.ellano.lib.common.utils.CheckUtil;
import com.ellano.lib.common.utils.CommonUtil;
import com.ellano.lib.common.utils.DownLoadManager;
import com.ellano.lib.common.utils.ToastUtil;
import com.ellano.lib.common.widget.CommonDialog;
import com.ellano.lib.distributor.constant.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Description:主页面
 */
@Route(path = "/app/mainAc")
@RuntimePermissions
public class GSMainActivity extends ABaseMvpActivity<CheckVersionContract.ICheckVersionPresnter>
        implements CheckVersionContract.ICheckVersionView, View.OnClickListener {
    /**
     * Message codes the download thread sends to ApkInstallHandler.
     */
    private static final int DOWN_LOAD_SUC = 1;
    private static final int DOWN_LOAD_FAIL = 2;
    public static final int MINE_INDEX = 0;

    private LinearLayout mDistributorManageLl, mMineLl;
    private ViewPager mContainerVp;

    private ImageView mMineImg;
    /**
     * Counts how many update dialogs this activity has shown; after the first, a non-forced update
     * is no longer offered.
     */
    private int mCheckUpdateNum = 0;
    /**
     * Set on each version result; read by the progress, rationale and failure paths to block
     * dismissal or exit the app.
     */
    private boolean mIsForce;
    private ProgressDialog mDownloadPb;
    /**
     * Created in onCreate on the main thread, so the worker thread's result message is handled
     * there and the dialogs can be touched safely.
     */
    private Handler mApkInstallHandler;
    /**
     * Written by the download thread before it posts its message, and read by installApk after
     * DOWN_LOAD_SUC arrives.
     */
    private File mApkInstallFile;
    /**
     * Request code for the unknown-app-sources settings screen, matched in onActivityResult.
     */
    public static final int GET_UNKNOWN_APP_SOURCES = 120;

    @Override
    protected CheckVersionContract.ICheckVersionPresnter createPresenter() {
        return new CheckVersionPresenter(this, this);
    }

    /**
     * The version is checked on every resume, so a forced update prompt comes back after returning
     * from settings or the background; not while a download is in progress.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //检查版本
        if (mDownloadPb == null || !mDownloadPb.isShowing()) {
            mPresenter.checkVersion();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApkInstallHandler = new ApkInstallHandler();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mDistributorManageLl = findViewById(R.id.distributor_manage_ll);
        mMineLl = findViewById(R.id.mine_ll);
        mMineImg = findViewById(R.id.mine_img);
        mDistributorManageLl.setOnClickListener(this);
        mMineLl.setOnClickListener(this);
        mMineImg.setImageResource(R.mipmap.icon_my_click);

        mContainerVp = findViewById(R.id.container_vp);

        // The distributor management entry is shown only when a token entity exists and it marks
        // the user as an agent.
        if (GSDistributorTokenEntity.getInstance() != null && GSDistributorTokenEntity.getInstance().getIsAgent()) {
            mDistributorManageLl.setVisibility(View.VISIBLE);
        }
        initFragment();
    }

    private void initFragment() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(getFragment(MINE_INDEX));
        // The pager holds one page, so MINE_INDEX is both the only position and the selected one.
        mContainerVp.setAdapter(new NoRecyleFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        mContainerVp.setCurrentItem(MINE_INDEX);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.distributor_manage_ll:
                ARouter.getInstance().build("/distributor/distributorManageAc").navigation();
                break;
            case R.id.mine_ll:
                mContainerVp.setCurrentItem(MINE_INDEX);
                break;
            default:
                break;
        }
    }

    /**
     * Returns null for any index other than MINE_INDEX.
     */
    private Fragment getFragment(int fragmentIndex) {
        Fragment fragment = null;
        switch (fragmentIndex) {
            case MINE_INDEX:
                fragment = (Fragment) ARouter.getInstance().build("/user/mineFg").navigation();
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * 拦截返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isFinish;
        // Back finishes every tracked activity instead of only this one, and returns true so the
        // default back handling does not also run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exitApp();
            isFinish = true;
        } else {
            isFinish = super.onKeyDown(keyCode, event);
        }
        return isFinish;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the unknown-app-sources settings, installs only if the permission is now
        // granted; otherwise nothing happens here.
        if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    installApk();
                }
            }
        }
    }

    private void exitApp() {
        ActivityManager.finishAllActivity();
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void startUpdate() {
        // Reached only once storage permission is granted, either directly or after the
        // dispatcher's request result.
        mDownloadPb = new ProgressDialog(this);
        mDownloadPb.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDownloadPb.setMessage("正在下载最新版本，请稍等");
        mDownloadPb.setProgressNumberFormat("%1d M/%2d M");
        // A forced update cannot be cancelled, so the user cannot back out of the download.
        mDownloadPb.setCancelable(!mIsForce);
        mDownloadPb.show();
        new Thread(() -> {
            //这个getFileFromServer方法放到异步线程中
            Message msg = Message.obtain();
            try {
                // The progress dialog is handed to the download call so it can report progress
                // while this thread blocks.
                mApkInstallFile = DownLoadManager.getFileFromServer(Constant.DOWN_LOAD_URL, mDownloadPb);
                // A missing file or a package that fails the signature check counts as a failed
                // download, so it is never installed.
                if (mApkInstallFile == null || !isSignedLikeThisApp(mApkInstallFile)) {
                    msg.what = DOWN_LOAD_FAIL;
                } else {
                    msg.what = DOWN_LOAD_SUC;
                }
            } catch (Exception e) {
                msg.what = DOWN_LOAD_FAIL;
            } finally {
                // Sending from finally means the handler always gets exactly one message,
                // including after an exception, so the progress dialog is always dismissed.
                mApkInstallHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Accepts the downloaded archive only when its package name equals this app's and its set of
     * signing certificates equals the installed app's set. For example, an archive with this
     * package name but one extra or different certificate gives unequal sets and returns false.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // An unreadable archive, an archive without signatures, or a different package name
            // all reject the file before any comparison.
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || installedInfo.signatures == null || !getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            // Comparing as sets ignores the order of the signature arrays.
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * On Android O and later, installs only when the app may install packages, else explains and
     * asks; on older versions installs directly.
     */
    private void checkIsAndroidO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk();
            } else {
                showInstallMsg();
            }
        } else {
            installApk();
        }
    }

    private void installApk() {
        // The authority string must match the file provider this app declares, or no content URI
        // can be built for the file; a null intent skips the install.
        Intent intent = CommonUtil.getInstallApkIntent(this, "com.ellano.gsdistributor.provider", mApkInstallFile);
        if (intent != null) {
            startActivity(intent);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void showInstallMsg() {
        String msg = "当前升级需系统允许安装未知应用权限，请前往开启，点击确定前往";
        new CommonDialog(GSMainActivity.this, R.style.dialog, false, msg, "确定", false, false, (dialog, confirm) -> {
            if (confirm) {
                String[] permissions = {Manifest.permission.REQUEST_INSTALL_PACKAGES};
                // The result comes back in onRequestPermissionsResult under
                // REQUEST_CODE_PERMISSION.
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION);
            }
        }).show();
    }

    private void showStoragePermissionMsg() {
        String msg = "当前升级需文件存储权限，请前往开启，点击确定前往";
        new CommonDialog(GSMainActivity.this, R.style.dialog, false, msg, "确定", false, false, (dialog, confirm) -> {
            if (confirm) {
                // Storage was refused, so the user is sent to the app's settings screen to grant
                // it by hand.
                startAppSettings();
            }
        }).show();
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher handles the storage request code first; the install branch below matches
        // only REQUEST_CODE_PERMISSION.
        GSMainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // The install permission is granted from the manifest; only the system setting says
            // whether this app may install packages.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && getPackageManager().canRequestPackageInstalls()) {
                installApk();
            } else {
                // The settings screen is opened for a result so that onActivityResult can retry
                // the install when the user comes back.
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);

            }
        }
    }

    /**
     * Denial and "never ask again" both lead to the same settings prompt.
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void permissionDenied() {
        showStoragePermissionMsg();
    }


    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void neverAskAgain() {
        showStoragePermissionMsg();
    }

    /**
     * Shown when the system advises explaining the request; proceed re-issues the permission
     * request through the dispatcher.
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationale(final PermissionRequest request) {
        //重写rationale的弹出框.
        new AlertDialog.Builder(this)
                .setMessage("更新APP需要文件存储权限，请允许该权限进行版本升级，谢谢")
                .setCancelable(!mIsForce)
                .setPositiveButton("确定", (dialog, which) ->
                        request.proceed()).show();
    }

    @Override
    public void getCheckVersionSuc(GSCheckVersionBean bean) {
        // Forced only when the server value equals FORCE_UPDATE_TYPE; any other value, null
        // included, counts as optional.
        mIsForce = GSCheckVersionBean.FORCE_UPDATE_TYPE.equals(bean.isForce);
        // A forced update is shown on every check. An optional one is shown only while the count
        // is 0: the first resume shows it and sets the count to 1, and later resumes skip it.
        if (mIsForce || mCheckUpdateNum <= 0) {
            AlertDialog.Builder builer = new AlertDialog.Builder(context);
            builer.setTitle(getString(R.string.check_new_version) + bean.version);//设置标题
            builer.setMessage(CheckUtil.isEmpty(bean.msg) ? getString(R.string.please_update) : bean.msg);//设置内容
            builer.setPositiveButton(getString(R.string.update_now), (dialog, which) -> {
                // Ignores a quick second tap so that two downloads are not started.
                if (!CommonUtil.isFastDoubleClick()) {
                    GSMainActivityPermissionsDispatcher.startUpdateWithPermissionCheck(this);
                }
            });
            if (!mIsForce) {
                builer.setNegativeButton(getString(R.string.say_again), (dialog, which) -> dialog.dismiss());
            }
            Dialog dialog = builer.create();
            // A forced dialog has no negative button and cannot be cancelled, so the user can only
            // update.
            dialog.setCancelable(!mIsForce);
            dialog.show();
            mCheckUpdateNum++;
        }
    }

    /**
     * Desc:apk下载安装Handler
     */
    private class ApkInstallHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWN_LOAD_SUC:
                    mDownloadPb.dismiss();
                    checkIsAndroidO();
                    break;
                case DOWN_LOAD_FAIL:
                    mDownloadPb.dismiss();
                    ToastUtil.show("下载新版本失败");
                    // With a forced update, a failed download finishes every activity and ends the
                    // process.
                    if (mIsForce) {
                        ActivityManager.finishAllActivity();
                        System.exit(0);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
