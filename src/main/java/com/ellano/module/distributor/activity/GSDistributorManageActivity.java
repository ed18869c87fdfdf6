/*
 * Hosts two tabs, distributor management and bill management, as fragments in a ViewPager, and
 * holds little logic of its own. initView finds the tab icons and the pager, wires the two tab
 * rows to changeShowFragment and then builds the pager, so the views must be found before
 * initContainerVp runs. Fragments are fetched through ARouter by route path, and a page-change
 * listener swaps the two tab icons to match the shown page. onCreate asks the presenter for the
 * agent number and name, and onHaveMultipleDistributor is the view callback that shows a message.
 */
package com.ellano.module.distributor.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellano.lib.common.adapter.NoRecyleFragmentPagerAdapter;
import com.ellano.lib.common.base.ABaseMvpActivity;
import com.ellano.lib.common.utils.CommonUtil;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.mvp.contract.DistributorManageContract;
import com.ellano.module.distributor.mvp.presenter.DistributorManagePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 经销商主activity，本身只起到承载作用，
 * 这里包含的两个Tab：经销商管理、账单管理
 */
@Route(path = "/distributor/distributorManageAc")
public class GSDistributorManageActivity extends ABaseMvpActivity<DistributorManageContract.IDistributorPresnter>
        implements DistributorManageContract.IDistributorManageView {
    /**
     * Page positions in the ViewPager; they are also the indices passed to getFragment and the
     * cases in onPageSelected, so the order in which fragments are added must match these values.
     */
    public static final int HOME_INDEX = 0;
    public static final int BILL_MANAGE_INDEX = 1;
    /**
     * 切换tab按钮
     */
    private ImageView mDistributorMangeImg,mBillMangeImg;
    /**
     * 容纳fragment的ViewPager，用来管理fragment的切换
     */
    private ViewPager mContainerVp;

    @Override
    protected DistributorManageContract.IDistributorPresnter createPresenter() {
        // Both constructor arguments are this activity, which also implements the contract's view
        // interface.
        return new DistributorManagePresenter(this,this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Issued after super.onCreate, once for each creation of the activity, which includes
        // recreation after a configuration change.
        mPresenter.queryAgentNoAndName();
    }

    @Override
    protected int getContentId() {
        return R.layout.distributor_activity_distributor_manage;
    }

    @Override
    protected void initView() {
        mDistributorMangeImg = findViewById(R.id.distributor_manage_img);
        mBillMangeImg = findViewById(R.id.bill_manage_img);
        mContainerVp = findViewById(R.id.container_vp);
        /*经销商管理 item*/
        findViewById(R.id.manage_home_ll).setOnClickListener(v -> {
            changeShowFragment(HOME_INDEX);
        });
        /*账单管理 item*/
        findViewById(R.id.bill_manage_ll).setOnClickListener(v -> {
            changeShowFragment(BILL_MANAGE_INDEX);
        });
        initContainerVp();
    }

    /**
     * The list is filled in tab order, index 0 then 1, so list position equals tab index. The
     * listener is attached before setCurrentItem(HOME_INDEX); selecting the page that is already
     * current does not fire onPageSelected, so the first icon state is whatever the layout
     * declares.
     */
    private void initContainerVp(){
        List<Fragment> mFragmentArrayList = new ArrayList<>();
        mFragmentArrayList.add(getFragment(HOME_INDEX));
        mFragmentArrayList.add(getFragment(BILL_MANAGE_INDEX));
        NoRecyleFragmentPagerAdapter adapter = new NoRecyleFragmentPagerAdapter(getSupportFragmentManager(), mFragmentArrayList);
        mContainerVp.setAdapter(adapter);
        mContainerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist; each case gives its own tab the selected icon and
                // the other tab the default icon, so exactly one tab looks active.
                switch (position){
                    case HOME_INDEX:
                        mDistributorMangeImg.setImageResource(R.mipmap.distributor_icon_home_manage_click);
                        mBillMangeImg.setImageResource(R.mipmap.distributor_icon_bill_default);
                        break;
                    case BILL_MANAGE_INDEX:
                        mDistributorMangeImg.setImageResource(R.mipmap.distributor_icon_home_manage_default);
                        mBillMangeImg.setImageResource(R.mipmap.distributor_icon_bill_manage_click);
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        mContainerVp.setCurrentItem(HOME_INDEX);
    }

    /**
     * Moves the pager only when the target differs from the current page, and the page listener
     * then updates the icons. It returns true in every case, including when nothing changed, and
     * does not check that tabIndex is 0 or 1.
     */
    public boolean changeShowFragment(int tabIndex) {
        if (mContainerVp.getCurrentItem() != tabIndex) {
            /*只是切换Fragment，避免重复创建调用方法*/
            mContainerVp.setCurrentItem(tabIndex);
        }
        return true;
    }

    /**
     * Resolves a tab index to a fragment by navigating an ARouter route and casting the result; an
     * index other than 0 or 1 returns null.
     */
    private Fragment getFragment(int index){
        Fragment fragment = null;
        switch (index) {
            case HOME_INDEX://经销商管理Fragment
                fragment = (Fragment) ARouter.getInstance().build("/distributor/distributorMangeHomeFg").navigation();
                break;
            case BILL_MANAGE_INDEX://账单管理Fragment
                fragment = (Fragment) ARouter.getInstance().build("/distributor/BillMangeFg").navigation();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public void onHaveMultipleDistributor(String contentMsg) {
        // Shows the text supplied by the presenter through CommonUtil, passing true as the third
        // argument.
        CommonUtil.showContentMsg(this,contentMsg,true);
    }
}
