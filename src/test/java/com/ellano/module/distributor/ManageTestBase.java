/*
 * Helpers shared by the distributor screen tests. openManage logs in, starts GSMainActivity,
 * clicks its distributor entry and returns the manage activity it started. homeTab and tab look up
 * fragments in the activity, while open and top work in a parent's child fragment manager. The
 * list helpers read from the RecyclerView with id rv and its BaseQuickAdapter, so they need a
 * fragment whose view exists, as open guarantees. Most helpers poll with waitFor because the
 * screens load from the stub server asynchronously.
 */
package com.ellano.module.distributor;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.gsdistributor.activity.GSMainActivity;
import com.ellano.module.distributor.activity.GSDistributorManageActivity;
import com.ellano.module.distributor.base.ABaseParentFragment;
import com.ellano.module.distributor.fragment.GSManageHomeFragment;
import com.ellano.test.AppTestBase;

import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The path to the manage screens: log in, open main, click its distributor entry. */
public abstract class ManageTestBase extends AppTestBase {

    protected GSDistributorManageActivity openManage(String phone) throws Exception {
        loginAs(phone);
        GSMainActivity main = Robolectric.buildActivity(GSMainActivity.class).setup().get();
        View entry = main.findViewById(R.id.distributor_manage_ll);
        // The entry must be visible for this phone, so openManage fails early for a login that
        // hides it.
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        return startedActivity(GSDistributorManageActivity.class);
    }

    protected ABaseParentFragment homeTab(GSDistributorManageActivity manage) throws Exception {
        // The tab fragment only appears once the activity has built its pager, so this polls
        // before returning it.
        waitFor("manage tab", () -> tab(manage, GSManageHomeFragment.class) != null);
        return tab(manage, GSManageHomeFragment.class);
    }

    /**
     * Returns the first fragment of the given type in the activity's fragment manager, or null if
     * there is none. The cast fails for a type that is not an ABaseParentFragment.
     */
    protected static ABaseParentFragment tab(GSDistributorManageActivity manage, Class<?> type) {
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (ABaseParentFragment) f;
            }
        }
        return null;
    }

    protected <T extends Fragment> T open(ABaseParentFragment parent, int entryId, Class<T> type) throws Exception {
        parent.getView().findViewById(entryId).performClick();
        // Waits until the topmost child is of the wanted type and has a view, so the lookups that
        // follow do not meet a null view.
        waitFor(type.getSimpleName(), () -> top(parent) != null && type.isInstance(top(parent)) && top(parent).getView() != null);
        return type.cast(top(parent));
    }

    /**
     * The last entry in the child manager's fragment list counts as the screen on top; with no
     * children the result is null.
     */
    protected static Fragment top(ABaseParentFragment parent) {
        List<Fragment> children = parent.getChildFragmentManager().getFragments();
        return children.isEmpty() ? null : children.get(children.size() - 1);
    }

    protected static String title(ABaseParentFragment parent) {
        return ((TextView) parent.getView().findViewById(R.id.txtTitle)).getText().toString();
    }

    protected static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rv);
    }

    /**
     * Reads the adapter's data list rather than the bound views, so rows count even when they have
     * not been laid out.
     */
    protected static List<?> rows(Fragment fragment) {
        return ((BaseQuickAdapter<?, ?>) list(fragment).getAdapter()).getData();
    }

    protected static void waitRows(Fragment fragment, int count) throws Exception {
        waitFor(count + " rows", () -> rows(fragment).size() == count);
    }

    protected static void scrollToEnd(Fragment fragment) throws Exception {
        RecyclerView rv = list(fragment);
        // Scrolling to the last adapter position is what can trigger loading the next page. The
        // wait lasts until no layout is pending.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor("layout", () -> !rv.isLayoutRequested());
    }

    protected static void clickRow(Fragment fragment, int index) throws Exception {
        RecyclerView rv = list(fragment);
        // Row index is clicked at adapter position index + 1; for example, row 0 is at position 1.
        // The helper waits until that position has a view holder.
        rv.scrollToPosition(index + 1);
        waitFor("row " + index, () -> rv.findViewHolderForAdapterPosition(index + 1) != null);
        rv.findViewHolderForAdapterPosition(index + 1).itemView.performClick();
    }

    protected static boolean emptyViewShown(Fragment fragment) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list(fragment).getAdapter();
        // True only when the data is empty and the last adapter item has the EMPTY_VIEW type.
        return adapter.getData().isEmpty()
                && adapter.getItemViewType(adapter.getItemCount() - 1) == BaseQuickAdapter.EMPTY_VIEW;
    }
}
