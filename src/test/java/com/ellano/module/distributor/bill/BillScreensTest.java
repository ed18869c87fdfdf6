/*
 * Drives the share rule list under the manage home tab and the share bill list under the bill tab.
 * Each filter popup opens from filter_tv, is filled by typing into its edit texts or by picking
 * dates in a NumberPicker dialog, and is submitted with query_tv. After that, the row keys shown
 * must equal the expected list exactly, order included. Child screens are found by their route
 * tags in a parent's child fragment manager. A rule row opens a step preview that is read row by
 * row and left with a back key; a bill row opens a detail screen whose amounts, rate and remark
 * are checked.
 */
package com.ellano.module.distributor.bill;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.activity.GSDistributorManageActivity;
import com.ellano.module.distributor.bill.bean.QueryShareBillBean;
import com.ellano.module.distributor.bill.bean.ShareRuleBean;
import com.ellano.module.distributor.bill.fragment.GSBillManageFragment;
import com.ellano.module.distributor.ManageTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The share rule and share bill lists, their filters and their detail screens. */
public class BillScreensTest extends ManageTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void shareRuleFilterAndSteps() throws Exception {
        GSDistributorManageActivity manage = openManage(AGENT_PHONE);
        Fragment home = homeTab(manage);
        // The rule list is reached through a button on the manage child screen of the home tab.
        child(home, "/distributor/distributorManageFg").getView().findViewById(R.id.selit_money_rule_tv).performClick();
        Fragment rules = child(home, "/distributor/shareRuleFg");
        waitFor("rule list", () -> rows(rules, (ShareRuleBean r) -> r.ruleNo).size() > 0);

        View pop = openFilter(rules);
        type(pop, R.id.rule_code_et, "GZ20180004");
        // Typing a rule code narrows the list to exactly that rule.
        expect(rules, pop, (ShareRuleBean r) -> r.ruleNo, "GZ20180004");

        pop = openFilter(rules);
        // Reset clears the code typed earlier, so only the dates filter the next query.
        pop.findViewById(R.id.reset_tv).performClick();
        pick(pop, R.id.select_start_date_tv, 2021, 1, 1);
        // An end date before the start date must raise a toast and leave the end field empty.
        pick(pop, R.id.select_end_date_tv, 2020, 12, 1);
        assertEquals(app.getString(R.string.distributor_end_than_start), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) pop.findViewById(R.id.select_end_date_tv)).getText().toString());
        // With a valid end date, exactly four rules match, in the order listed.
        pick(pop, R.id.select_end_date_tv, 2021, 12, 28);
        expect(rules, pop, (ShareRuleBean r) -> r.ruleNo, "GZ20200003", "GZ20200006", "GZ20200009", "GZ20200012");

        // Each row is read as step name, amount range and rate, joined by "|".
        assertEquals(Arrays.asList("第一阶梯|0(含)～100000(含)|5%", "第二阶梯|100000(含)～500000(含)|8%",
                "第三阶梯|500000(含)～|12.5%"), openSteps(home, rules, 0));
        assertEquals(Arrays.asList("固定比例|0(不含)～|10%"), openSteps(home, rules, 1));
        // a step the server sends without its rate shows "-"
        Map<String, Object> step = ((List<Map<String, Object>>) server.getData().rules.get(8).get("ruleList")).get(2);
        // The rate is taken out of the seed and put back in finally, so the checks that follow and
        // later tests see the full seed.
        Object rate = step.remove("standardShareRate");
        try {
            assertEquals("第三阶梯|500000(含)～|-", openSteps(home, rules, 2).get(2));
        } finally {
            step.put("standardShareRate", rate);
        }

        pop = openFilter(rules);
        pop.findViewById(R.id.reset_tv).performClick();
        // A contract code filter must return the one rule tied to that contract.
        type(pop, R.id.contract_code_et, "HT20190005");
        expect(rules, pop, (ShareRuleBean r) -> r.ruleNo, "GZ20190005");
    }

    @Test
    public void shareBillFilterAndDetail() throws Exception {
        GSDistributorManageActivity manage = openManage(AGENT_PHONE);
        // The bill tab fragment already exists in the pager, so it is found without clicking the
        // tab.
        Fragment billTab = tab(manage, GSBillManageFragment.class);
        Fragment bills = child(billTab, "/distributor/shareBillMangeFg");
        waitFor("bill list", () -> rows(bills, (QueryShareBillBean b) -> b.billNo).size() > 0);

        View pop = openFilter(bills);
        type(pop, R.id.bill_code_et, "ZD2019050008");
        expect(bills, pop, (QueryShareBillBean b) -> b.billNo, "ZD2019050008");

        pop = openFilter(bills);
        pop.findViewById(R.id.reset_tv).performClick();
        pick(pop, R.id.select_start_date_tv, 2019, 3, 1);
        pick(pop, R.id.select_end_date_tv, 2019, 4, 28);
        // This date range must keep exactly two bills, in the order given.
        expect(bills, pop, (QueryShareBillBean b) -> b.billNo, "ZD2019040009", "ZD2019030010");

        // Opens the first filtered row, whose detail must show the bill listed first above.
        clickRow(bills, 0);
        Fragment detail = child(billTab, "/distributor/distributorBillFg");
        waitFor("bill detail", () -> "ZD2019040009".equals(text(detail, R.id.bill_no_tv)));
        assertEquals("190000.00", text(detail, R.id.pay_amount_tv));
        assertEquals("8%", text(detail, R.id.share_rate_tv));
        assertEquals("15223.00", text(detail, R.id.share_result_amount_tv));
        assertEquals("含上月调整", text(detail, R.id.remark_tv));
    }

    /**
     * Waits until a child with this tag exists and has a view, then returns it.
     */
    private static Fragment child(Fragment parent, String tag) throws InterruptedException {
        waitFor(tag, () -> parent.getChildFragmentManager().findFragmentByTag(tag) != null
                && parent.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<String> rows(Fragment list, Function<T, String> key) {
        List<String> keys = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list(list).getAdapter()).getData()) {
            keys.add(key.apply((T) row));
        }
        return keys;
    }

    private View openFilter(Fragment list) {
        list.getView().findViewById(R.id.filter_tv).performClick();
        // The popup is the latest PopupWindow that Robolectric recorded, and it must be showing
        // before its content is used.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertEquals(true, pop.isShowing());
        return pop.getContentView();
    }

    private static void type(View pop, int id, String text) {
        ((EditText) pop.findViewById(id)).setText(text);
    }

    /** Picks a date in the picker dialog the date field opens . */
    private static void pick(View pop, int id, int year, int month, int day) throws Exception {
        allowNextClick();
        pop.findViewById(id).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
        ((NumberPicker) fields.getChildAt(0)).setValue(year);
        ((NumberPicker) fields.getChildAt(2)).setValue(month);
        ((NumberPicker) fields.getChildAt(4)).setValue(day);
        // The positive button applies the picked values. Idling the main looper then runs the work
        // that this click posted, so the field text is set before the method returns.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> void expect(Fragment list, View pop, Function<T, String> key, String... expected)
            throws InterruptedException {
        // Submits the filter and waits until the keys equal the expected list exactly, order
        // included.
        pop.findViewById(R.id.query_tv).performClick();
        waitFor("rows " + Arrays.toString(expected), () -> rows(list, key).equals(Arrays.asList(expected)));
    }

    /** Opens a rule's steps as "name|amounts|rate" rows, then goes back to the list. */
    private static List<String> openSteps(Fragment home, Fragment rules, int index) throws Exception {
        clickRow(rules, index);
        Fragment preview = child(home, "/distributor/shareRulePreviewFg");
        RecyclerView rv = list(preview);
        waitFor("rule steps", () -> rv.getAdapter().getItemCount() > 0);
        // Lays the preview list out at 1080 by 10000 pixels so that every step row gets a view
        // holder. Without a layout, findViewHolderForAdapterPosition would return null. Unlike
        // clickRow, steps are read from position 0.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 10000);
        List<String> steps = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            steps.add(text(row, R.id.stage_tv) + "|" + text(row, R.id.share_moeny_tv) + "|"
                    + text(row, R.id.share_moeny_ratio_tv));
        }
        // A single ACTION_UP back key sent to the home tab's view leaves the preview; the wait
        // lasts until its tag is gone, so the next openSteps starts from the rule list.
        home.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor("back to the rules", () -> home.getChildFragmentManager().findFragmentByTag("/distributor/shareRulePreviewFg") == null);
        return steps;
    }

    /**
     * Reads the text of the TextView with this id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
