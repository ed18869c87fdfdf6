/*
 * Opens GSDebugActivity by its ARouter path and checks its server and point host text views
 * against Constant. It then clicks through to GSLoggerActivity and looks among the list items for
 * a line logged before either page opened. That line is expected in the form level letter, slash,
 * tag, colon, message.
 */
package com.ellano.module.debug;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellano.lib.common.R;
import com.ellano.lib.common.utils.Log;
import com.ellano.lib.distributor.constant.Constant;
import com.ellano.test.AppTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The debug page opens by its route, shows the server addresses and leads to the log lines. */
public class DebugPagesTest extends AppTestBase {

    @Test
    public void debugPageShowsServerAndLog() {
        // The line is logged before navigation, so the logger must keep lines written before its
        // screen existed.
        Log.d("DebugPagesTest", "log line before the page");
        ARouter.getInstance().build("/debug/debugAc").navigation();
        GSDebugActivity debug = startedActivity(GSDebugActivity.class);
        assertEquals(Constant.SERVER_HOST, ((TextView) debug.findViewById(R.id.server_domain_tv)).getText().toString());
        assertEquals(Constant.POINT_HOST, ((TextView) debug.findViewById(R.id.point_domain_tv)).getText().toString());

        debug.findViewById(R.id.log_btn).performClick();
        GSLoggerActivity logger = startedActivity(GSLoggerActivity.class);
        ListAdapter lines = ((ListView) logger.findViewById(R.id.log_lv)).getAdapter();
        List<Object> shown = new ArrayList<>();
        // Every adapter item is copied so that a failing assertion can print all the lines shown.
        for (int i = 0; i < lines.getCount(); i++) {
            shown.add(lines.getItem(i));
        }
        assertTrue(shown.toString(), shown.contains("D/DebugPagesTest: log line before the page"));
    }
}
