/*
 * Tests the distributor entry on the main screen and GSDistributorManageActivity. A staff login
 * hides the entry, while an agent's record from the stub server is stored in
 * GSDistributorTokenEntity and in shared preferences. The two bottom tabs switch the pager and
 * their icons, and an account with several distributors gets a message dialog that closes the
 * screen. Back first pops child screens and only then finishes the activity. Tests that edit the
 * server's seed data put it back in finally blocks, so later tests see the original values.
 */
package com.ellano.module.distributor;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellano.gsdistributor.activity.GSMainActivity;
import com.ellano.lib.common.bean.GSDistributorTokenEntity;
import com.ellano.lib.common.utils.SharedPreferencesUtils;
import com.ellano.module.distributor.activity.GSDistributorManageActivity;
import com.ellano.module.distributor.base.ABaseParentFragment;
import com.ellano.module.distributor.bill.fragment.GSBillManageFragment;
import com.ellano.module.distributor.contract.fragment.GSContractManageFragment;
import com.ellano.module.distributor.contract.fragment.GSOriginalContractFragment;
import com.ellano.stub.server.SeedData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The distributor entry, the manage screen's agent data and tabs, and back in it. */
public class DistributorManageTest extends ManageTestBase {

    @Test
    public void entryHiddenForNonAgent() throws Exception {
        // A staff login must leave the entry GONE, while openManage requires it to be VISIBLE for
        // an agent.
        loginAs(STAFF_PHONE);
        GSMainActivity main = Robolectric.buildActivity(GSMainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.distributor_manage_ll).getVisibility());
    }

    @Test
    public void manageStoresServerAgentAndSwitchesTabs() throws Exception {
        // Edits, in place, the first agent the seed returns for this phone; the copy in saved lets
        // the finally block restore it.
        Map<String, String> agent = account(AGENT_PHONE).agents.get(0);
        Map<String, String> saved = new HashMap<>(agent);
        agent.put("agentNo", "DL2019009999");
        agent.put("agentName", "测试分销商");
        try {
            GSDistributorManageActivity manage = openManage(AGENT_PHONE);
            // The agent response arrives asynchronously, so the name is polled on the singleton;
            // once it matches, the number must be stored as well.
            waitFor("agent stored", () -> "测试分销商".equals(GSDistributorTokenEntity.getInstance().getAgentName()));
            assertEquals("DL2019009999", GSDistributorTokenEntity.getInstance().getAgentNo());
            // The preferences TOKEN entry is a single string that must contain both new values.
            String stored = (String) SharedPreferencesUtils.getParam(app, SharedPreferencesUtils.TOKEN, "");
            assertTrue(stored.contains("DL2019009999") && stored.contains("测试分销商"));

            ViewPager pager = manage.findViewById(R.id.container_vp);
            // Each tab click must move the pager and swap both bottom icons between their click
            // and default resources.
            manage.findViewById(R.id.bill_manage_ll).performClick();
            assertEquals(1, pager.getCurrentItem());
            assertIcons(manage, R.mipmap.distributor_icon_home_manage_default, R.mipmap.distributor_icon_bill_manage_click);
            manage.findViewById(R.id.manage_home_ll).performClick();
            assertEquals(0, pager.getCurrentItem());
            assertIcons(manage, R.mipmap.distributor_icon_home_manage_click, R.mipmap.distributor_icon_bill_default);
        } finally {
            // putAll writes the saved values back over the two changed keys.
            agent.putAll(saved);
        }
    }

    @Test
    public void severalDistributorsShowServerMessage() throws Exception {
        // This account is seeded with several distributors. The screen must show the server's
        // message in a dialog, and that dialog's submit button must finish the activity.
        GSDistributorManageActivity manage = openManage(MULTI_PHONE);
        waitFor("message dialog", () -> messageDialog() != null);
        messageDialog().findViewById(R.id.submit).performClick();
        assertTrue(manage.isFinishing());
    }

    @Test
    public void backPopsChildrenThenClosesManage() throws Exception {
        GSDistributorManageActivity manage = openManage(AGENT_PHONE);
        ABaseParentFragment home = homeTab(manage);
        // The home tab's title shows the app name until a child screen opens, and each child
        // screen sets its own title.
        assertEquals(app.getString(R.string.distributor_app_name), title(home));
        GSContractManageFragment contracts = open(home, R.id.contract_manage_tv, GSContractManageFragment.class);
        // The first page of contracts holds ten rows.
        waitRows(contracts, 10);
        clickRow(contracts, 0);
        waitFor("contract detail", () -> top(home) instanceof GSOriginalContractFragment);
        assertEquals(app.getString(R.string.distributor_contract_detail), title(home));

        View homeButton = home.getView().findViewById(R.id.btnHome_lay);
        // A bare ACTION_UP touch on the home button must leave the contract detail and restore the
        // contract list title, without closing the activity.
        homeButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(app.getString(R.string.distributor_contract_manage), title(home));
        // The first back pops the contract list, and the activity stays open; the second back,
        // with no child left, finishes it.
        pressBack(home);
        assertEquals(app.getString(R.string.distributor_app_name), title(home));
        assertTrue(!manage.isFinishing());
        pressBack(home);
        assertTrue(manage.isFinishing());
    }

    /** A tab whose view is gone, as a recycling pager leaves it, can be made visible and still handles back once shown. */
    @Test
    public void tabWithoutItsViewCanBecomeVisible() throws Exception {
        GSDistributorManageActivity manage = openManage(AGENT_PHONE);
        ABaseParentFragment home = homeTab(manage);
        // Detaching destroys the tab's view, as a pager does with off-screen pages. The visible
        // hint is then set while the tab has no view, and attaching again recreates the view.
        manage.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        home.setUserVisibleHint(true);
        manage.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        // A non-zero width shows that the recreated view has been laid out before back is sent to
        // it.
        waitFor("tab laid out", () -> home.getView().getWidth() > 0);
        // The back handling must be attached to the new view: one press with no child open
        // finishes the activity.
        pressBack(home);
        assertTrue(manage.isFinishing());
    }

    @Test
    public void backAtBillRootReturnsToManageTab() throws Exception {
        GSDistributorManageActivity manage = openManage(AGENT_PHONE);
        homeTab(manage);
        manage.findViewById(R.id.bill_manage_ll).performClick();
        // Back at the bill tab's root must return the pager to the manage tab (item 0) instead of
        // finishing the activity.
        pressBack(tab(manage, GSBillManageFragment.class));
        assertEquals(0, ((ViewPager) manage.findViewById(R.id.container_vp)).getCurrentItem());
        assertTrue(!manage.isFinishing());
    }

    /**
     * Returns the seeded account with this phone, or fails the test with the phone as the message.
     */
    private SeedData.Account account(String phone) {
        for (SeedData.Account account : server.getData().accounts) {
            if (phone.equals(account.phone)) {
                return account;
            }
        }
        throw new AssertionError(phone);
    }

    /**
     * Among the dialogs Robolectric has recorded as shown, returns the one still showing whose
     * content view holds the several-distributors message, or null if there is none.
     */
    private static Dialog messageDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView content = dialog.findViewById(R.id.content);
            if (dialog.isShowing() && content != null
                    && "该账号关联了多个分销商，请联系管理员".equals(content.getText().toString())) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Sends a DOWN and then an UP back key to the parent's view, the pair that a key listener sees
     * for one press.
     */
    private static void pressBack(ABaseParentFragment parent) throws Exception {
        long now = SystemClock.uptimeMillis();
        View view = parent.getView();
        view.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        view.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        waitFor("back", () -> true);
    }

    /**
     * Compares the resource ids that the two icon drawables were created from, read through
     * Robolectric's shadow.
     */
    private static void assertIcons(GSDistributorManageActivity manage, int homeIcon, int billIcon) {
        assertEquals(homeIcon, shadowOf(((ImageView) manage.findViewById(R.id.distributor_manage_img)).getDrawable()).getCreatedFromResId());
        assertEquals(billIcon, shadowOf(((ImageView) manage.findViewById(R.id.bill_manage_img)).getDrawable()).getCreatedFromResId());
    }
}
