/*
 * Shows the lines Log keeps in a plain list. The lines are read once in initView from a copy, so
 * lines written later appear only when the page is opened again.
 */
package com.ellano.module.debug;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellano.lib.common.R;
import com.ellano.lib.common.base.ABaseActivity;
import com.ellano.lib.common.utils.Log;

/**
 * 日志页: the recent lines written through Log.
 */
@Route(path = "/debug/debugLogAc")
public class GSLoggerActivity extends ABaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.debug_activity_logger;
    }

    @Override
    protected void initView() {
        ((ListView) findViewById(R.id.log_lv)).setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, Log.getLines()));
    }
}
