/*
 * Fetches an original contract's detail and pages of the supplementary contracts attached to it,
 * both keyed by contract number. The two requests are independent: each builds its own parameter
 * map and observer and is registered through addSubscription. Detail results reach the view
 * through getContractDetailSuc or getContractDetailFail. List pages reach it through
 * getListDataSuc or getListDataEor, so a failure in one request does not touch the other's
 * callbacks.
 */
package com.ellano.module.distributor.contract.mvp.presenter;

import android.content.Context;

import com.ellano.lib.common.base.ABasePresenter;
import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.common.bean.BaseLoadListBean;
import com.ellano.lib.distributor.base.DistributorBaseObserver;
import com.ellano.module.distributor.contract.bean.ContractDetailBean;
import com.ellano.module.distributor.contract.bean.SupplementContractBean;
import com.ellano.module.distributor.contract.mvp.contract.OriginalContractContract;
import com.ellano.module.distributor.http.DistributorNetManager;
import com.ellano.module.distributor.http.RequestUtil;

import java.util.HashMap;
import java.util.Map;

public class OriginalContractPresenter extends ABasePresenter<OriginalContractContract.IOriginalContractView<SupplementContractBean>>
        implements OriginalContractContract.IOriginalContractPresnter {

    /**
     * The view parameter is a raw type, so its SupplementContractBean element type is not checked
     * at compile time.
     */
    public OriginalContractPresenter(OriginalContractContract.IOriginalContractView view, Context context) {
        super(view, context);
    }

    @Override
    public void getContractDetail(String contractNo) {

        Map<String, Object> model = new HashMap<>();
        // The detail request sends a bare map holding only contractNo, with no paging fields.
        model.put("contractNo", contractNo);

        DistributorBaseObserver<BaseBean<ContractDetailBean>> disposableObserver = new
                DistributorBaseObserver<BaseBean<ContractDetailBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<ContractDetailBean> data) {
                        // Only the unwrapped model is passed to the view; the BaseBean wrapper
                        // goes no further.
                        mView.getContractDetailSuc(data.model);
                    }

                    @Override
                    protected void onFail(BaseBean bean) {
                        super.onFail(bean);
                        mView.getContractDetailFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getContractDetailFail();
                    }
                };
        addSubscription(DistributorNetManager.getNetManager().getContractDetail(model), disposableObserver);

    }

    @Override
    public void getSupplementContractList(String pageIndex, String contractNo) {
        Map<String, Object> modeleMap = new HashMap<>();
        // The contract number goes into the filter map, which is passed with the page index to
        // createRequestPageMap, so each page of supplements is limited to this one contract.
        modeleMap.put("contractNo", contractNo);
        DistributorBaseObserver<BaseLoadListBean<SupplementContractBean>> dis = new
                DistributorBaseObserver<BaseLoadListBean<SupplementContractBean>>() {
                    @Override
                    protected void onSuccess(BaseLoadListBean<SupplementContractBean> data) {
                        mView.getListDataSuc(data);
                    }

                    @Override
                    protected void onFail(BaseBean bean) {
                        super.onFail(bean);
                        mView.getListDataEor();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getListDataEor();
                    }
                };
        addSubscription(DistributorNetManager.getNetManager().querySupplementContract(RequestUtil.createRequestPageMap
                (pageIndex, modeleMap)), dis);

    }

}
