/*
 * Opens the basic info child screen from the manage home tab and waits until its text views match
 * the server's distributor seed. It then changes one seed value and calls the SwipeRefreshLayout
 * listener directly, expecting the new value to load and the spinner to stop. The seed value is
 * restored in a finally block.
 */
package com.ellano.module.distributor.bd;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ellano.module.distributor.ManageTestBase;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.base.ABaseParentFragment;
import com.ellano.module.distributor.bd.fragment.GSDistributorInfoFragment;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Basic info shows the server's values, and a pull to refresh asks again. */
public class DistributorInfoTest extends ManageTestBase {

    @Test
    public void infoShowsServerValuesAndRefreshes() throws Exception {
        ABaseParentFragment home = homeTab(openManage(AGENT_PHONE));
        GSDistributorInfoFragment info = open(home, R.id.distributor_msg_tv, GSDistributorInfoFragment.class);
        assertEquals(app.getString(R.string.distributor_basic_info), title(home));
        Map<String, String> seed = server.getData().distributor;
        // The info arrives asynchronously, so the agent number is polled; once it matches, the
        // remaining fields are read straight away.
        waitFor("info", () -> seed.get("agentNo").equals(text(info, R.id.contract_no_tv)));
        assertEquals(seed.get("agentName"), text(info, R.id.contract_old_no_tv));
        assertEquals(seed.get("contactsEmail"), text(info, R.id.contacts_eamil_tv));
        assertEquals(seed.get("bankSub"), text(info, R.id.bank_sub_name_tv));
        SwipeRefreshLayout swipe = info.getView().findViewById(R.id.swipeLayout);
        assertFalse(swipe.isRefreshing());

        // put returns the previous value, which is kept for the restore.
        String saved = seed.put("bankSub", "杭州西溪支行");
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // No pull gesture is sent, so the registered listener is read from the private
            // mListener field by reflection and called directly. Setting refreshing to true first
            // mirrors a real pull, so the final assertFalse shows that the fragment itself stopped
            // the spinner.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            waitFor("refreshed", () -> "杭州西溪支行".equals(text(info, R.id.bank_sub_name_tv)));
            assertFalse(swipe.isRefreshing());
        } finally {
            seed.put("bankSub", saved);
        }
    }
}
