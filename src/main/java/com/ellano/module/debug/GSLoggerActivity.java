package com.ellano.module.debug;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellano.lib.common.R;
import com.ellano.lib.common.utils.Log;

import java.util.ArrayList;

/**
 * 日志页: the recent lines written through Log.
 */
@Route(path = "/debug/debugLogAc")
public class GSLoggerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug_activity_logger);
        // A copy, so lines logged while the page shows do not change the adapter's list.
        ((ListView) findViewById(R.id.log_lv)).setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, new ArrayList<>(Log.getLines())));
    }
}
