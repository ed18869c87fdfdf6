/*
 * Loads a page fragment's data lazily, only once the fragment is visible to the user and its
 * activity has been created. onActivityCreated and setUserVisibleHint each update their own flag
 * and may call the subclass's fetchData. prepareFetchData fetches at most once unless it is
 * forced, while the visibility path keeps its own counter. A GSPage built in onCreate backs the
 * page-view and event tracking methods.
 */
package com.ellano.lib.common.gsbase;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ellano.lib.common.app.BaseApplication;
import com.ellano.lib.common.utils.GSPage;
import com.ellano.lib.common.utils.Log;

/**
 * 页面 - 实现懒加载机制
 */
public abstract class GSBasePageFragment extends Fragment {

    /**
     * 用户真实可见
     */
    protected boolean isVisibleToUser;
    /**
     * 视图是否被初始化
     */
    protected boolean isViewInitiated;
    /**
     * 数据是否被初始化
     */
    protected boolean isDataInitiated;

    public String selectTag;
    /**
     * Holds 1 right after the visibility path has fetched, and 0 at every other time.
     */
    private int visibleID = 0;
    protected View view;

    protected GSPage gsPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gsPage = new GSPage(BaseApplication.sInstance);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is set before prepareFetchData so that a fragment which is already visible
        // fetches now. isVisibleToUser starts false and only setUserVisibleHint changes it, so
        // without that call nothing is fetched here.
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        Log.i("GSBasePageFragment", ">>setUserVisibleHint>>" + isVisibleToUser);

        // This fetches on a true that follows a false, once the view exists; before that,
        // onActivityCreated fetches. A second true in a row resets the counter, so the third true
        // fetches again. This path does not check isDataInitiated.
        if (isVisibleToUser && visibleID == 0 && isViewInitiated) {
            fetchData();
            visibleID++;
        } else {
            visibleID = 0;
        }

    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // With forceUpdate true, a visible fragment whose view exists fetches again even after its
        // first load, for example on a refresh.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            isDataInitiated = true;
            return true;
        }
        return false;
    }


    /**
     * Called from the lifecycle callbacks above, and it can be called more than once.
     */
    public abstract void fetchData();

    protected void setPagePV(String pageId, String pageName) {

        gsPage.setPage_id(pageId);
        gsPage.setPage_name(pageName);
        gsPage.setBaseParams();
        gsPage.PostPV();

    }


    protected void setPagePV(String pageId, String pageName, String status, String body) {

        gsPage.setPage_id(pageId);
        gsPage.setPage_name(pageName);
        gsPage.setStatus(status);
        gsPage.setBody(body);
        gsPage.setBaseParams();
        gsPage.PostPV();

    }




    protected void setPageMV(String event_id, String event_name) {

        gsPage.setEvent_id(event_id);
        gsPage.setEvent_name(event_name);
        // Only this overload sets the event type; the three-argument overload leaves type and body
        // as gsPage last held them.
        gsPage.setEvent_type("click");
        gsPage.setEvent_status("");
        gsPage.setBody("");
        gsPage.setBaseParams();
        gsPage.PostMV();

    }

    protected void setPageMV(String event_id, String event_name, String event_status) {

        gsPage.setEvent_id(event_id);
        gsPage.setEvent_name(event_name);
        gsPage.setEvent_status(event_status);
        gsPage.setBaseParams();
        gsPage.PostMV();

    }


}
