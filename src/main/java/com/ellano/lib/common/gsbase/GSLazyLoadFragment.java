/*
 * Defers a subclass's loading until its view exists and it is the visible page. Two flags tie
 * onCreateView and setUserVisibleHint together: mIsInit blocks calls made before the view exists,
 * and mIsLoad lets stopLoad run only after a load has happened. Both are reset in onDestroyView.
 */
package com.ellano.lib.common.gsbase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载fragment：视图已创建且对用户可见时调用lazyLoad()，之后变为不可见时调用stopLoad()
 */
public abstract class GSLazyLoadFragment extends Fragment {

    protected View view;

    private boolean mIsInit;
    /**
     * Set by the first lazyLoad and kept until onDestroyView, so stopLoad runs on every hide after
     * that.
     */
    private boolean mIsLoad;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(setContentView(), container, false);
        mIsInit = true;
        // Covers a hint that was already true before the view existed, when the setUserVisibleHint
        // call returned early.
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    private void isCanLoadData() {
        if (!mIsInit) {
            return;
        }
        // lazyLoad runs on every call while visible, not only the first, so a page shown again
        // loads again.
        if (getUserVisibleHint()) {
            lazyLoad();
            mIsLoad = true;
        } else if (mIsLoad) {
            stopLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsInit = false;
        mIsLoad = false;
    }

    protected abstract int setContentView();

    protected abstract void lazyLoad();

    /**
     * Empty by default; override it to pause work when the page is hidden.
     */
    protected void stopLoad() {
    }
}
