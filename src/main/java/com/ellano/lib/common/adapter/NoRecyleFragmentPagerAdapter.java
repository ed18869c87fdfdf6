/*
 * Feeds a fixed list of fragments to a ViewPager. instantiateItem queues adds for fragments not
 * yet added into one pending transaction, and finishUpdate commits that transaction synchronously.
 * setPrimaryItem moves the menu and user-visible flags to the page now shown. The
 * mCurrentPrimaryItem field is shared by instantiateItem and setPrimaryItem, so a page created
 * while another one is current starts hidden.
 */
package com.ellano.lib.common.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 不回收fragment的ViewPager适配器：fragment添加后一直保留（不detach、不remove）。
 * Like FragmentPagerAdapter, the primary item gets setUserVisibleHint/setMenuVisibility true and
 * the others false.
 */
public class NoRecyleFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    /**
     * Held by reference, not copied; ViewPager positions index straight into this list, and
     * getCount reads its size on each call.
     */
    private final List<Fragment> mFragments;
    /**
     * Created by the first add in an update pass and set back to null by finishUpdate, so all adds
     * in one pass share one transaction.
     */
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    public NoRecyleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        mFragmentManager = fm;
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = mFragments.get(position);
        // A fragment added on an earlier pass is returned as it is, so revisiting a page reuses
        // the kept fragment and its view.
        if (!fragment.isAdded()) {
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            // The fragment's view is placed into the view that has the pager's id.
            mCurTransaction.add(container.getId(), fragment);
        }
        // Pages created off screen start with the menu and the visibility hint off; setPrimaryItem
        // turns them on when the page becomes current.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Kept: the fragment and its view stay in the FragmentManager.
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Repeated calls for the same page change nothing, so the hints toggle only when the
        // current page really changes.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurTransaction != null) {
            // Committing now rather than later means the fragment views exist when the pager
            // matches views to pages; the allowing-state-loss form does not throw if the activity
            // state was already saved.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page is matched by the fragment's own root view, which exists once the add above has
        // been committed.
        return ((Fragment) object).getView() == view;
    }
}
