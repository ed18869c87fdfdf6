/*
 * Runs the version check. It sends the app's version code to the server through MainNetManager and
 * passes the reply's model to the view when the call succeeds.
 */
package com.ellano.gsdistributor.mvp.presenter;

import android.content.Context;

import com.ellano.gsdistributor.bean.GSCheckVersionBean;
import com.ellano.gsdistributor.http.MainNetManager;
import com.ellano.gsdistributor.mvp.contract.CheckVersionContract;
import com.ellano.lib.common.base.ABasePresenter;
import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.common.utils.CommonUtil;
import com.ellano.lib.distributor.base.DistributorBaseObserver;

import java.util.HashMap;

public class CheckVersionPresenter extends ABasePresenter<CheckVersionContract.ICheckVersionView> implements CheckVersionContract.ICheckVersionPresnter {


    public CheckVersionPresenter(CheckVersionContract.ICheckVersionView iCheckVersionView, Context context) {
        super(iCheckVersionView, context);
    }

    @Override
    public void checkVersion() {
        HashMap<String, Object> map = new HashMap<>();
        // Appending an empty string sends the numeric version code as a string value.
        map.put("version", CommonUtil.getVersionCode(mContext)+"");
        // The request goes through addSubscription, so it is tracked with the presenter's other
        // subscriptions and not subscribed to directly.
        addSubscription(MainNetManager.getNetManager().queryVersion(map),
                new DistributorBaseObserver<BaseBean<GSCheckVersionBean>>() {

                    @Override
                    protected void onSuccess(BaseBean<GSCheckVersionBean> model) {
                        // Only the inner model goes to the view. The wrapper's status fields stay
                        // here.
                        mView.getCheckVersionSuc(model.model);
                    }

                    // Both this override and onError have empty bodies, so a failed or broken
                    // request never reaches the view.
                    @Override
                    protected void onFail(BaseBean bean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
