/*
 * Hosts the bill screens as child fragments under an ARouter path and opens the share-bill list
 * first. After the base back handling, it either switches the host activity to HOME_INDEX or pops
 * the child stack and retitles the action bar.
 */
package com.ellano.module.distributor.bill.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellano.lib.common.gsbase.BaseFragment;
import com.ellano.lib.common.utils.Log;
import com.ellano.module.distributor.activity.GSDistributorManageActivity;
import com.ellano.module.distributor.base.ABaseParentFragment;

@Route(path = "/distributor/BillMangeFg")
public class GSBillManageFragment extends ABaseParentFragment {

    @Override
    protected void initViw() {
        super.initViw();
        showFragment("/distributor/shareBillMangeFg");
    }

    @Override
    protected void handleBack() {
        super.handleBack();
        // With one entry left, back switches the activity to its manage tab instead of popping
        // the last child.
        if (mFm.getBackStackEntryCount() == 1) {
            ((GSDistributorManageActivity)mActivity).changeShowFragment(GSDistributorManageActivity.HOME_INDEX);
        } else {
            try {
                mFm.popBackStackImmediate();
                // The pop runs first, so the count is already reduced: three entries become two,
                // and index 1 of the fragment list supplies the title.
                mActionBar.setTitle(((BaseFragment) mFm.getFragments().get(mFm.getBackStackEntryCount()-1)).getTitle());
            } catch (IndexOutOfBoundsException e) {
                // With no entries at all the index is -1, which also lands here; the counts are
                // logged and the title is blanked instead of crashing.
                Log.e("GSBillManageFragment---ex",mFm.getBackStackEntryCount()+" size--->"+mFm.getFragments().size());
                Log.e("GSBillManageFragment",e.getMessage());
                mActionBar.setTitle("");
            }
        }
    }
}
