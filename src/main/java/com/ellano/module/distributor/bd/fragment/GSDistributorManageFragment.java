/*
 * Distributor management menu whose entries open other screens. The bill management entry asks the
 * hosting GSDistributorManageActivity to switch to its bill tab. Every other entry passes a router
 * path to the parent ABaseParentFragment, which adds or reshows the screen registered at that
 * path. The fragment therefore has to live inside that activity and be nested in an
 * ABaseParentFragment.
 */
package com.ellano.module.distributor.bd.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellano.lib.common.gsbase.BaseFragment;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.activity.GSDistributorManageActivity;
import com.ellano.module.distributor.base.ABaseParentFragment;

/**
 * 分销商管理
 */
@Route(path = "/distributor/distributorManageFg")
public class GSDistributorManageFragment extends BaseFragment{

    @Override
    protected int getContentId() {
        return R.layout.distributor_fragment_distributor_manage;
    }

    @Override
    protected void processLogic() {
        initView();
    }

    private void initView() {
        // The cast requires the host activity to be GSDistributorManageActivity; BILL_MANAGE_INDEX
        // picks the tab it shows.
        mRootView.findViewById(R.id.bill_manage_tv).setOnClickListener(v -> ((GSDistributorManageActivity)getActivity()).changeShowFragment(GSDistributorManageActivity.BILL_MANAGE_INDEX));

        mRootView.findViewById(R.id.distributor_msg_tv).setOnClickListener(v -> go2Fragment("/distributor/distributorMsgFg"));
        mRootView.findViewById(R.id.bd_manage_tv).setOnClickListener(v -> go2Fragment("/distributor/bdManageFg"));

        mRootView.findViewById(R.id.store_manage_tv).setOnClickListener(v ->
                go2Fragment("/distributor/shopFg"));

        mRootView.findViewById(R.id.contract_manage_tv).setOnClickListener(v ->
                go2Fragment("/distributor/contractMangeRFg"));

        mRootView.findViewById(R.id.selit_money_rule_tv).setOnClickListener(v ->
                go2Fragment("/distributor/shareRuleFg"));
    }

    @Override
    public int getTitle() {
        return R.string.distributor_app_name;
    }

    private void go2Fragment(String tag) {
        ABaseParentFragment parentFragment = (ABaseParentFragment) getParentFragment();
        parentFragment.showFragment(tag);
    }

}
