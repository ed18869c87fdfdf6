/*
 * Debug screen that reads the current server and tracking domains from GSRetrofit and the app
 * version name, and shows them in three text views. A button routes to the log page through
 * ARouter, using a path taken from BuildConfig.
 */
package com.ellano.module.debug;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellano.lib.common.BuildConfig;
import com.ellano.lib.common.R;
import com.ellano.lib.common.base.ABaseActivity;
import com.ellano.lib.common.http.GSRetrofit;
import com.ellano.lib.common.utils.CommonUtil;

/**
 * 调试页: the server addresses in use and the app version; a button opens the log page.
 */
@Route(path = "/debug/debugAc")
public class GSDebugActivity extends ABaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.debug_activity_debug;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.server_domain_tv)).setText(GSRetrofit.getCurrentServerDomain());
        ((TextView) findViewById(R.id.point_domain_tv)).setText(GSRetrofit.getCurrentPointDomain());
        ((TextView) findViewById(R.id.version_tv)).setText(CommonUtil.getVersionName(this));
        // Passing this as the context starts the log page from this activity; the BuildConfig path
        // must match the @Route path on GSLoggerActivity.
        findViewById(R.id.log_btn).setOnClickListener(v -> ARouter.getInstance().build(BuildConfig.DEBUG_LOG_AC).navigation(this));
    }
}
