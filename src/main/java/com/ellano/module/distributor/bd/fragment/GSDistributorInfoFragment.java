/*
 * Shows one distributor's profile: contract number, name, manager, region, address, contacts,
 * finance staff, bank account details and a business license image. processLogic binds the views
 * and asks the presenter for the data. The presenter answers through getDistributorInfoSuc, which
 * fills every field and loads the image, or through getDistributorInfoFail. Both callbacks stop
 * the refresh spinner that initView starts. A pull gesture repeats the same request. The route
 * path is the one GSDistributorManageFragment passes when its distributor info entry is tapped.
 */
package com.ellano.module.distributor.bd.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.ellano.lib.common.base.ABaseMvpFragment;
import com.ellano.lib.common.utils.TextUtils;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.bd.bean.DistributorInfoBean;
import com.ellano.module.distributor.bd.mvp.contract.DistributorInfoContract;
import com.ellano.module.distributor.bd.mvp.presenter.DistributorInfoPresenter;

@Route(path = "/distributor/distributorMsgFg")
public class GSDistributorInfoFragment extends ABaseMvpFragment<DistributorInfoContract.IBDInfoPresnter> implements DistributorInfoContract.IDistributorInfoView{

    /**
     * Refresh spinner: turned on in initView and turned off by either presenter callback.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private TextView mAgentNoTv;
    private TextView mDistributorNameTv;
    private TextView mAffiliationManagerNameTv;
    /**
     * Several fields are kept as plain View; getDistributorInfoSuc passes them to the same
     * TextUtils.setText call as the TextView fields.
     */
    private View mAffiliationAreaTv;
    private TextView mAddressDetailTv;
    private View mContactsNameTv;
    private View mContactsTelTv;
    private View mContactsEamilTv;
    private View mFinancialStaffTv;
    private View mFinanceTelTv;
    private View mCompanyNameTv;
    private View mAccountTitleTv;
    private View mAccountNoTv;
    private View mBankNameTv;
    private View mBankProvinceTv;
    private View mBankCityTv;
    private View mBankSubNameTv;

    @Override
    protected int getContentId() {
        return R.layout.distributor_fragment_distributor_info;
    }

    @Override
    protected DistributorInfoContract.IBDInfoPresnter createPresenter() {
        return new DistributorInfoPresenter(this, mContext);
    }

    /**
     * initView must run before getBDInfo, because the callbacks use the swipe layout and text
     * views it binds.
     */
    @Override
    protected void processLogic() {
        initView();
        mPresenter.getBDInfo();
    }

    private void initView() {
        mAgentNoTv = (TextView) mRootView.findViewById(R.id.contract_no_tv);
        mDistributorNameTv = (TextView) mRootView.findViewById(R.id.contract_old_no_tv);
        mAffiliationManagerNameTv = (TextView) mRootView.findViewById(R.id.affiliation_manager_name_tv);
        mAffiliationAreaTv = mRootView.findViewById(R.id.affiliation_area_tv);
        mAddressDetailTv = (TextView) mRootView.findViewById(R.id.address_detail_tv);
        mContactsNameTv = mRootView.findViewById(R.id.contacts_name_tv);
        mContactsTelTv = mRootView.findViewById(R.id.contacts_tel_tv);
        mContactsEamilTv = mRootView.findViewById(R.id.contacts_eamil_tv);
        mFinancialStaffTv = mRootView.findViewById(R.id.financial_staff_tv);
        mFinanceTelTv = mRootView.findViewById(R.id.finance_tel_tv);
        mCompanyNameTv = mRootView.findViewById(R.id.company_name_tv);
        mAccountTitleTv = mRootView.findViewById(R.id.account_title_tv);
        mAccountNoTv = mRootView.findViewById(R.id.account_no_tv);
        mBankNameTv = mRootView.findViewById(R.id.bank_name_tv);
        mBankProvinceTv = mRootView.findViewById(R.id.bank_province_tv);
        mBankCityTv = mRootView.findViewById(R.id.bank_city_tv);
        mBankSubNameTv = mRootView.findViewById(R.id.bank_sub_name_tv);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipeLayout);
        // Pulling to refresh sends the same request again, and the result arrives through the same
        // two callbacks.
        mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.getBDInfo());
        // The spinner shows from the first load until a callback clears it.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public int getTitle() {
        return R.string.distributor_basic_info;
    }

    /**
     * Copies each bean field into its bound view, one call per field, then loads the license
     * image.
     */
    @Override
    public void getDistributorInfoSuc(DistributorInfoBean distributorInfoBean) {
        TextUtils.setText(mAgentNoTv,distributorInfoBean.agentNo);
        TextUtils.setText(mDistributorNameTv,distributorInfoBean.agentName);
        TextUtils.setText(mAffiliationManagerNameTv,distributorInfoBean.channelManager);
        TextUtils.setText(mAffiliationAreaTv,distributorInfoBean.region);
        TextUtils.setText(mAddressDetailTv,distributorInfoBean.address);
        TextUtils.setText(mContactsNameTv,distributorInfoBean.contacts);
        TextUtils.setText(mContactsTelTv,distributorInfoBean.contactsTel);
        TextUtils.setText(mContactsEamilTv,distributorInfoBean.contactsEmail);
        TextUtils.setText(mFinancialStaffTv,distributorInfoBean.financialStaff);
        TextUtils.setText(mFinanceTelTv,distributorInfoBean.financeTel);
        TextUtils.setText(mCompanyNameTv,distributorInfoBean.companyName);
        TextUtils.setText(mAccountTitleTv,distributorInfoBean.accountTitle);
        TextUtils.setText(mAccountNoTv,distributorInfoBean.accountNo);
        TextUtils.setText(mBankNameTv,distributorInfoBean.bank);
        TextUtils.setText(mBankProvinceTv,distributorInfoBean.bankProvince);
        TextUtils.setText(mBankCityTv,distributorInfoBean.bankCity);
        TextUtils.setText(mBankSubNameTv,distributorInfoBean.bankSub);

        // Glide.with(this) ties the image request to this fragment's lifecycle; the ImageView is
        // looked up here instead of being kept in a field.
        Glide.with(this)
                .load(distributorInfoBean.fileUrl)
                .into((ImageView) mRootView.findViewById(R.id.business_license_img));

        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * On failure only the spinner stops, so any values from an earlier successful load stay on
     * screen.
     */
    @Override
    public void getDistributorInfoFail() {
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
