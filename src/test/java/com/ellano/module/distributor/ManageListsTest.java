/*
 * Tests the paged BD, shop and contract lists under the manage home tab. The first test scrolls
 * each list to its end, then adds rows on the server and checks that the list asks for nothing
 * more. The second empties the BD seed and sets the shop seed to null, then checks that both lists
 * show BaseQuickAdapter's empty view. Seed lists are restored in finally blocks.
 */
package com.ellano.module.distributor;

import android.support.v4.app.Fragment;

import com.ellano.module.distributor.base.ABaseParentFragment;
import com.ellano.module.distributor.bd.fragment.GSBDManageFragment;
import com.ellano.module.distributor.contract.fragment.GSContractManageFragment;
import com.ellano.module.distributor.fragment.GSShopManageFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The BD, shop and contract lists page by ten until hasNext is false; empty and failed first pages. */
public class ManageListsTest extends ManageTestBase {

    /** After the last page (hasNext false) nothing more is asked for, though the server now holds more rows. */
    @Test
    @SuppressWarnings("unchecked")
    public void listsLoadPagesUntilTheLast() throws Exception {
        ABaseParentFragment home = homeTab(openManage(AGENT_PHONE));
        // Each entry holds the view id to click, the fragment class it opens, and the server seed
        // list that the fragment pages through.
        Object[][] lists = {
                {R.id.bd_manage_tv, GSBDManageFragment.class, server.getData().bds},
                {R.id.store_manage_tv, GSShopManageFragment.class, server.getData().shops},
                {R.id.contract_manage_tv, GSContractManageFragment.class, server.getData().contracts}};
        for (Object[] entry : lists) {
            List<Map<String, Object>> seed = (List<Map<String, Object>>) entry[2];
            // The first wait expects one page of ten rows; scrolling to the end must then bring
            // the count up to the full seed size.
            int total = seed.size();
            Fragment list = open(home, (Integer) entry[0], (Class<? extends Fragment>) entry[1]);
            waitRows(list, 10);
            scrollToEnd(list);
            waitRows(list, total);
            try {
                // Ten copies of the first row give the server more rows than were loaded. Two
                // scrolls with a pause between them give the list chances to ask for another page,
                // and the count must still equal total.
                seed.addAll(Collections.nCopies(10, seed.get(0)));
                scrollToEnd(list);
                Thread.sleep(300);
                scrollToEnd(list);
                assertEquals(total, rows(list).size());
            } finally {
                // Removes only the added copies, leaving the first total entries.
                seed.subList(total, seed.size()).clear();
            }
        }
    }

    /** An empty BD list and a failed (HTTP 500) shop list both show the empty view. */
    @Test
    public void emptyOrFailedFirstPageShowsEmptyView() throws Exception {
        ABaseParentFragment home = homeTab(openManage(AGENT_PHONE));
        // The BD rows are copied before the seed list is cleared, and the shop list reference is
        // kept before the field is set to null. That shop request must then fail with the
        // network-tips toast and no rows.
        List<Map<String, Object>> bds = new ArrayList<>(server.getData().bds);
        List<Map<String, Object>> shops = server.getData().shops;
        server.getData().bds.clear();
        server.getData().shops = null;
        try {
            Fragment bd = open(home, R.id.bd_manage_tv, GSBDManageFragment.class);
            waitFor("empty BD list", () -> emptyViewShown(bd));
            Fragment shop = open(home, R.id.store_manage_tv, GSShopManageFragment.class);
            waitFor("failed shop list", () -> emptyViewShown(shop));
            assertEquals(app.getString(com.ellano.lib.common.R.string.networktips), ShadowToast.getTextOfLatestToast());
            assertTrue(rows(shop).isEmpty());
        } finally {
            // Puts the BD rows back into the same list object and reassigns the shop list.
            server.getData().bds.addAll(bds);
            server.getData().shops = shops;
        }
    }
}
