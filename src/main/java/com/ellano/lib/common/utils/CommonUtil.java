/*
 * App-wide helpers covering login state, app version, a double-click check, an apk install intent,
 * department name trimming, a message dialog and logout. Login state lives in SharedPreferences
 * under TOKEN. checkIsLogined reads that value, and loginOutAction blanks it and drops the cached
 * login entities, so checkIsLogined returns false after logout.
 */
package com.ellano.lib.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ellano.lib.common.R;
import com.ellano.lib.common.app.BaseApplication;
import com.ellano.lib.common.bean.GSDistributorTokenEntity;
import com.ellano.lib.common.bean.GSSelectGroupEntity;
import com.ellano.lib.common.bean.GSTokenEntity;
import com.ellano.lib.common.widget.CommonDialog;

import java.io.File;

public class CommonUtil {

    /**
     * 是否已登录：本地存有登录信息
     */
    public static boolean checkIsLogined() {
        // Only the stored text is checked: any non-empty TOKEN value counts as logged in, with no
        // parsing or expiry check.
        return !TextUtils.isEmpty((String) SharedPreferencesUtils.getParam(BaseApplication.sInstance,
                SharedPreferencesUtils.TOKEN, ""));
    }

    public static String getVersionName(Context context) {
        try {
            // Reads the versionName of this app's own package; a failed lookup gives an empty
            // result.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            // Reads the int versionCode of this app's own package; a failed lookup gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 是否快速重复点击（规则见NoDoubleClick）
     */
    public static boolean isFastDoubleClick() {
        // Negates NoDoubleClick.isNotDoubleClick, so true means the click came too soon after the
        // last one.
        return !NoDoubleClick.isNotDoubleClick();
    }

    /**
     * 安装apk的Intent（签名由调用方先行校验）
     */
    public static Intent getInstallApkIntent(Context context, String authority, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N on, file URIs cannot be handed to other apps, so a FileProvider content
        // URI is used with a temporary read grant; the authority must match a provider the app
        // declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // The apk MIME type is what lets the system package installer handle this intent.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * 部门全名取最后一级，如"华东大区/浙江省/杭州一部"得"杭州一部"
     */
    public static String getSubLastDepartName(String departName) {
        if (TextUtils.isEmpty(departName)) {
            return "";
        }
        // lastIndexOf gives -1 when there is no '/', so +1 gives 0 and the whole name comes back;
        // "A/B/" gives an empty result.
        return departName.substring(departName.lastIndexOf('/') + 1);
    }

    /**
     * 提示信息弹窗，isFinish为true时点确定后关闭当前页面
     */
    public static void showContentMsg(Context context, String msg, boolean isFinish) {
        new CommonDialog(context, R.style.dialog, false, msg, "确定", !isFinish, false, (dialog, confirm) -> {
            // Finishing needs an Activity context, so with any other context isFinish has no
            // effect.
            if (isFinish && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }).show();
    }

    /**
     * 退出登录：清除本地登录信息及缓存的登录实体
     */
    public static void loginOutAction() {
        // Blanking TOKEN is what makes checkIsLogined return false afterwards.
        SharedPreferencesUtils.setParam(BaseApplication.sInstance, SharedPreferencesUtils.TOKEN, "");
        // setInstance(null) is called on each of the three cached login entities, so the old
        // account's data is not reused from memory.
        GSTokenEntity.setInstance(null);
        GSDistributorTokenEntity.setInstance(null);
        GSSelectGroupEntity.setInstance(null);
    }
}
