/*
 * Hosts the distributor management screens as child fragments, starting with the management list.
 * Back navigation pops child fragments and restores the action bar title.
 */
package com.ellano.module.distributor.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellano.lib.common.gsbase.BaseFragment;
import com.ellano.lib.common.utils.Log;
import com.ellano.module.distributor.base.ABaseParentFragment;

/**
 * 经销商管理
 */
@Route(path = "/distributor/distributorMangeHomeFg")
public class GSManageHomeFragment extends ABaseParentFragment {

    @Override
    protected void initViw() {
        super.initViw();
        showFragment("/distributor/distributorManageFg");
    }

    @Override
    protected void handleBack() {
        super.handleBack();
        // With only one entry left, back finishes the activity instead of popping it.
        if (mFm.getBackStackEntryCount() == 1) {
            mActivity.finish();
        } else {
            try {
                mFm.popBackStackImmediate();
                // The title is read from the fragment at position count minus one, so after
                // popping from 3 entries to 2, index 1 is read. If that index is out of range or
                // the fragment is not a BaseFragment, the catch clears the title.
                mActionBar.setTitle(((BaseFragment) mFm.getFragments().get(mFm
                        .getBackStackEntryCount() - 1))
                        .getTitle());
            } catch (Exception e) {
                Log.e("GSManageHomeFragment---ex", mFm.getBackStackEntryCount() + " size--->" + mFm.getFragments().size
                        ());
                Log.e("GSManageHomeFragment", e.getMessage());
                mActionBar.setTitle("");
            }
        }
    }
}
