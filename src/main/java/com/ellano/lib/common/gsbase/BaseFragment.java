/*
 * Base fragment that runs in this order: onAttach stores the context and the host activity, then
 * onCreateView inflates the subclass layout and finds the swipe layout. onViewCreated then hands
 * control to processLogic. Because onAttach comes first, presenters made in onCreate and the code
 * in processLogic can use mContext and mActivity.
 */
package com.ellano.lib.common.gsbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellano.gsbase.gsbaseui.gsBaseFragment;
import com.ellano.lib.common.R;

/**
 * fragment基类：加载getContentId()的布局到mRootView，视图创建后调用processLogic()
 */
public abstract class BaseFragment extends gsBaseFragment {

    protected View mRootView;
    protected Context mContext;
    protected Activity mActivity;
    /**
     * The layout's SwipeRefreshLayout (id swipeLayout); null when the layout has none.
     */
    protected SwipeRefreshLayout mSwipeLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Read after super.onAttach, so it refers to the host activity; nothing here clears either
        // field on detach.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getContentId(), container, false);
        // Subclasses that call methods on mSwipeLayout, like the bill fragment, need this id in
        // their layout.
        mSwipeLayout = mRootView.findViewById(R.id.swipeLayout);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs on every view creation, so work in processLogic repeats whenever the
        // view is rebuilt.
        processLogic();
    }

    protected abstract int getContentId();

    protected abstract void processLogic();

    /**
     * 标题资源id，-1表示没有标题
     */
    public int getTitle() {
        // Subclasses that have a title override this and return a string resource id.
        return -1;
    }
}
