/*
 * Loads one page of the terminal list for a refresh-list view. queryShopList wraps the page index
 * with the default page size and an empty model, then subscribes through addSubscription. A page
 * the base observer accepts goes to getListDataSuc. A server failure (onFail) and a stream error
 * (onError) both call getListDataEor after the base observer's own handling, so the view hears
 * about every outcome.
 */
package com.ellano.module.distributor.mvp.presenter;

import android.content.Context;

import com.ellano.lib.common.base.ABasePresenter;
import com.ellano.lib.common.base.IRefreshBaseView;
import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.common.bean.BaseLoadListBean;
import com.ellano.lib.distributor.base.DistributorBaseObserver;
import com.ellano.module.distributor.bean.QueryShopBean;
import com.ellano.module.distributor.http.DistributorNetManager;
import com.ellano.module.distributor.http.RequestUtil;
import com.ellano.module.distributor.mvp.contract.ShopManageContract;

public class ShopManagePresenter extends ABasePresenter<IRefreshBaseView<QueryShopBean>> implements ShopManageContract.IShopManagePresnter {
    public ShopManagePresenter(IRefreshBaseView<QueryShopBean> mView, Context context) {
        super(mView, context);
    }

    @Override
    public void queryShopList(String pageIndex) {
        // Passing null as the model makes RequestUtil send an empty filter map, so no filtering is
        // requested.
        addSubscription(DistributorNetManager.getNetManager().queryShops(RequestUtil.createRequestPageMap(pageIndex, null)), new DistributorBaseObserver<BaseLoadListBean<QueryShopBean>>() {
            @Override
            protected void onSuccess(BaseLoadListBean<QueryShopBean> data) {
                mView.getListDataSuc(data);
            }

            @Override
            protected void onFail(BaseBean baseBean) {
                // Runs the base observer's failure handling first, then tells the view the page
                // failed.
                super.onFail(baseBean);
                mView.getListDataEor();
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors end the same way as server failures, so the view needs only one
                // error callback.
                super.onError(e);
                mView.getListDataEor();
            }
        });
    }
}
