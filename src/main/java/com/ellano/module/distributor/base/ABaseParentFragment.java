/*
 * Base for a container fragment that hosts child screens in a container layout and shares one
 * action bar with them. showFragment looks up a child by its router path, which also serves as the
 * fragment tag. It then either adds a new child on the back stack or shows the existing one, and
 * copies the child's title to the action bar. The back key listener is attached only when the
 * fragment is both resumed and visible, tracked by two flags set in onResume, onPause and
 * setUserVisibleHint. Both the hardware back key and the action bar home button lead to
 * handleBack.
 */
package com.ellano.module.distributor.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellano.lib.common.gsbase.BaseFragment;
import com.ellano.lib.common.widget.ActionBar;
import com.ellano.module.distributor.R;

public abstract class ABaseParentFragment extends BaseFragment {

    /**
     * Set in processLogic, so showFragment needs processLogic to have run first, since it uses
     * this manager and mActionBar.
     */
    protected FragmentManager mFm ;

    protected ActionBar mActionBar;

    private boolean mIsResume;

    private boolean mIsVisible;

    @Override
    public void onResume() {
        super.onResume();
        mIsResume = true;
        registerOnKeyListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsResume = false;
    }


    /**
     * Runs from both onResume and setUserVisibleHint, and does its work only when both flags are
     * true, so whichever of the two comes last attaches the listener. The root view must be
     * focusable in touch mode and hold focus to receive key events.
     */
    private void registerOnKeyListener() {
        if (mIsVisible && mIsResume) {
            getView().setFocusableInTouchMode(mIsVisible);
            if (mIsVisible) {
                getView().requestFocus();
                // Only the back key on key-up is consumed by returning true; key-down events and
                // other keys return false so they pass on.
                getView().setOnKeyListener((v, keyCode, event) -> {
                    boolean ret = true;
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK://返回
                                handleBack();
                                break;
                            default:
                                ret = false;
                                break;
                        }
                    } else {
                        ret = false;
                    }
                    return ret;
                });
            } else {
                getView().clearFocus();
                getView().setOnKeyListener(null);
            }
        }
    }

    /**
     * A fragment that becomes visible while already resumed gets its key listener here rather than
     * in onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 将值赋给mIsVisible
        mIsVisible = isVisibleToUser;
        if (mIsVisible) {
            registerOnKeyListener();
        }
        mIsVisible = isVisibleToUser;
    }

    @Override
    protected int getContentId() {
        return R.layout.distributor_fragment_home_container;
    }

    @Override
    protected void processLogic() {
        mFm = getChildFragmentManager();
        initViw();
    }

    protected void initViw() {
        mActionBar = (ActionBar) mRootView.findViewById(R.id.action_bar);
        mActionBar.setOnClickHomeListener(v -> handleBack());
    }

    public void showFragment(String tag) {
        showFragment(tag, null);
    }

    public void showFragment(String tag, Bundle bundle) {
        FragmentTransaction ft = mFm.beginTransaction();

        BaseFragment fragment = (BaseFragment) mFm.findFragmentByTag(tag);

        // Because the path is also the tag, each path maps to at most one child in this manager.
        // The bundle rides on the postcard and only matters when a new fragment is built from it.
        Postcard build = ARouter.getInstance().build(tag);
        if (build!= null)
            build.with(bundle);
        // A new child is added and pushed on the back stack; an existing one is only shown again,
        // adding no back stack entry.
        if (null == fragment) {
            fragment = (BaseFragment) build.navigation();
            ft.add(R.id.container_fl, fragment, tag);
            ft.addToBackStack(null);
        } else {
            ft.show(fragment);
        }

        ft.commitAllowingStateLoss();

        // A title id of -1 leaves the current action bar title unchanged.
        if (fragment.getTitle() != -1)
        mActionBar.setTitle(fragment.getTitle());
    }


    public void setTitle(String title) {
        mActionBar.setTitle(title);
    }

    public ActionBar getActionBar() {
        return mActionBar;
    }

    /**
     * Clears the action title and action click listener a child may have set on the shared bar;
     * protected so subclasses can extend it.
     */
    protected void handleBack() {
        mActionBar.setActionTitle(null);
        mActionBar.setOnClickActionListener(null);
    }
}
