/*
 * Checks two helpers. GSPage posts a PV record to the point server, and the test finds it by
 * polling the recorded bodies for its page_id. CountDownUtlis delivers both its one-off delay and
 * its interval ticks on the main looper's thread. Both tests poll with waitFor because the work
 * finishes asynchronously.
 */
package com.ellano.lib.common.utils;

import android.os.Looper;

import com.ellano.test.AppTestBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;

/** GSPage posts its PV record to the point server; CountDownUtlis emits on the main thread. */
public class PointAndCountDownTest extends AppTestBase {

    @Test
    public void pagePostsPvRecord() throws Exception {
        GSPage page = new GSPage(app);
        page.setPage_id("point-test-page");
        page.setPage_name("我的");
        page.setBaseParams();
        page.PostPV();
        // The post completes asynchronously, so the test polls until a record with this page_id
        // has arrived, then reads it again.
        waitFor("PV record", () -> record("point-test-page") != null);
        JsonObject pv = record("point-test-page");
        assertEquals("PV", pv.get("type").getAsString());
        assertEquals("我的", pv.get("page_name").getAsString());
        assertEquals(CommonUtil.getVersionName(app), pv.get("app_version").getAsString());
    }

    /**
     * Iterates over a copy of the recorded bodies so that points added during the loop do not
     * disturb it. Bodies without a page_id are skipped; the method returns the first body that
     * matches, or null if none does.
     */
    private JsonObject record(String pageId) {
        for (String body : new ArrayList<>(server.getPoints())) {
            JsonObject point = new Gson().fromJson(body, JsonObject.class);
            if (point.has("page_id") && pageId.equals(point.get("page_id").getAsString())) {
                return point;
            }
        }
        return null;
    }

    @Test
    public void countDownEmitsOnMainThread() throws Exception {
        List<Thread> threads = new ArrayList<>();
        List<Long> ticks = new ArrayList<>();
        Disposable delay = CountDownUtlis.startDelayTask(20).subscribe(v -> threads.add(Thread.currentThread()));
        // take(3) ends the interval after ticks 0, 1 and 2. Together with the delay's single
        // emission, the thread list reaches exactly 4.
        Disposable interval = CountDownUtlis.startInterval(0, 20).take(3).subscribe(v -> {
            ticks.add(v);
            threads.add(Thread.currentThread());
        });
        waitFor("timer and 3 ticks", () -> threads.size() == 4);
        assertEquals(Arrays.asList(0L, 1L, 2L), ticks);
        // Every callback, from the delay and from each tick alike, must have run on the main
        // looper's thread.
        for (Thread thread : threads) {
            assertEquals(Looper.getMainLooper().getThread(), thread);
        }
        delay.dispose();
        interval.dispose();
    }
}
