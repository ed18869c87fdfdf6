package com.ellano.lib.common.gsbase;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellano.test.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The lib.common base screen's permission answer and the lazily loading page. */
public class GsBasePartsTest extends AppTestBase {

    public static class Screen extends BaseActivity {
        String answer;

        @Override
        protected void permissionSuccess(int requestPermissionCode) {
            answer = "granted";
        }

        @Override
        protected void permissionFail(int requestPermissionCode) {
            answer = "refused";
        }
    }

    /** An interrupted request comes back with no results: nothing was granted. */
    @Test
    public void emptyPermissionAnswerIsRefusal() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.onRequestPermissionsResult(screen.REQUEST_CODE_PERMISSION, new String[0], new int[0]);
        assertEquals("refused", screen.answer);
    }

    public static class Page extends GSBasePageFragment {
        /** One entry a fetch: whether the page's view existed then. */
        final List<Boolean> fetches = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }

        @Override
        public void fetchData() {
            fetches.add(getView() != null);
        }
    }

    /** A pager may call the page visible before its view exists; it loads once, with its view. */
    @Test
    public void pageVisibleBeforeItsViewLoadsOnce() {
        Page page = new Page();
        page.setUserVisibleHint(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(Arrays.asList(true), page.fetches);
    }
}
