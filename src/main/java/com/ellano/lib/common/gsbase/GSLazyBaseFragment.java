/*
 * Fragment base for lazy loading that adds page-view and event tracking on top of
 * GSLazyLoadFragment. Its GSPage is created in lazyLoad, not at construction, so the tracking
 * calls work only after lazyLoad has run. onCreateView keeps the inflater for subclasses and
 * returns the view field rather than the value that super returns.
 */
package com.ellano.lib.common.gsbase;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellano.lib.common.app.BaseApplication;
import com.ellano.lib.common.utils.GSPage;

/**
 * GSLazyBaseFragment
 */
public class GSLazyBaseFragment extends GSLazyLoadFragment {


    protected Activity activity;

    protected LayoutInflater mInflater;

    protected Dialog dialog;

    protected GSPage gsPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Kept so that subclasses can inflate more layouts later without asking for a new
        // inflater.
        mInflater = inflater;
        return view;
    }


    @Override
    protected int setContentView() {
        // Returns 0 here; subclasses override it to supply their own value.
        return 0;
    }

    @Override
    protected void lazyLoad() {

        // Each lazyLoad replaces gsPage with a new instance. A subclass that overrides this method
        // must call super, or gsPage stays null.
        gsPage = new GSPage(BaseApplication.sInstance);
    }





    @Override
    protected void stopLoad() {
        super.stopLoad();

    }


    /**
     * Throws a NullPointerException if called before lazyLoad has created gsPage.
     */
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
        gsPage.setEvent_type("click");
        gsPage.setEvent_status("");
        gsPage.setBody("");
        gsPage.setBaseParams();
        gsPage.PostMV();

    }

    /**
     * Unlike the two-argument form, this overload sets neither the event type nor the body.
     */
    protected void setPageMV(String event_id, String event_name, String event_status) {

        gsPage.setEvent_id(event_id);
        gsPage.setEvent_name(event_name);
        gsPage.setEvent_status(event_status);
        gsPage.setBaseParams();
        gsPage.PostMV();

    }


}
