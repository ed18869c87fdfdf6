/*
 * Queries the agent number and name and caches them in the distributor token. If the response's
 * error code marks multiple channels, the view receives the server's message through
 * onHaveMultipleDistributor and the base observer sees nothing. Otherwise the response goes
 * through DistributorBaseObserver. Its onSuccess copies the non-empty fields into the
 * GSDistributorTokenEntity singleton and persists the singleton as JSON.
 */
package com.ellano.module.distributor.mvp.presenter;

import android.content.Context;

import com.ellano.lib.common.base.ABasePresenter;
import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.common.bean.GSDistributorTokenEntity;
import com.ellano.lib.common.bean.GSTokenEntity;
import com.ellano.lib.common.utils.TextUtils;
import com.ellano.lib.distributor.base.DistributorBaseObserver;
import com.ellano.lib.distributor.utils.DistributorHttpUtils;
import com.ellano.module.distributor.bean.AgentBean;
import com.ellano.module.distributor.http.DistributorNetManager;
import com.ellano.module.distributor.mvp.contract.DistributorManageContract;
import com.google.gson.Gson;

public class DistributorManagePresenter extends ABasePresenter<DistributorManageContract.IDistributorManageView> implements DistributorManageContract.IDistributorPresnter {


    public DistributorManagePresenter(DistributorManageContract.IDistributorManageView mView, Context context) {
        super(mView, context);
    }

    @Override
    public void queryAgentNoAndName() {

        addSubscription(DistributorNetManager.getNetManager().queryAgentNoAndName(), new DistributorBaseObserver<BaseBean<AgentBean>>() {
            @Override
            public void onNext(BaseBean<AgentBean> baseBean) {
                // Checked before delegating, so this error code bypasses DistributorBaseObserver's
                // handling entirely and never reaches onSuccess.
                if (DistributorHttpUtils.isHaveMultipleDistributor(baseBean.errorCode)) {
                    mView.onHaveMultipleDistributor(baseBean.errorMessage);
                } else {
                    super.onNext(baseBean);
                }
            }

            @Override
            protected void onSuccess(BaseBean<AgentBean> data) {
                // A value TextUtils.isNull rejects is skipped, so the previously stored agent name
                // survives. Agent number is handled the same way below.
                if (!TextUtils.isNull(data.model.agentName)) {
                    GSDistributorTokenEntity.getInstance().setAgentName(data.model.agentName);
                }

                if (!TextUtils.isNull(data.model.agentNo)) {
                    GSDistributorTokenEntity.getInstance().setAgentNo(data.model.agentNo);
                }

                // Serializes the whole singleton, not just these two fields, and saves it even
                // when neither field changed.
                GSTokenEntity.saveCache(new Gson().toJson(GSDistributorTokenEntity.getInstance()));
            }
        });
    }
}
