/*
 * Profile screen at the "/user/mineFg" route: when processLogic runs it fills name, job,
 * department and a version label from the token entity, and wires an exit button to logout.
 * Tapping exit opens one reused confirmation dialog; confirming asks LogoutPresenter to log out
 * with the stored token. Every presenter outcome dismisses that dialog, and only success also
 * clears login state and opens the login screen in a fresh task.
 */
package com.ellano.module.user.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellano.lib.common.base.ABaseMvpFragment;
import com.ellano.lib.common.bean.GSDistributorTokenEntity;
import com.ellano.lib.common.utils.CommonUtil;
import com.ellano.lib.common.widget.CommonDialog;
import com.ellano.lib.distributor.utils.DistributorUtil;
import com.ellano.module.user.R;
import com.ellano.module.user.mvp.contract.LogoutContract;
import com.ellano.module.user.mvp.presenter.LogoutPresenter;

@Route(path = "/user/mineFg")
public class MineFragment extends ABaseMvpFragment<LogoutContract.ILogoutPresnter>
        implements LogoutContract.ILogoutView {
    /**
     * Created on the first exit tap and kept for reuse; the logout callbacks dismiss it, which
     * relies on logout being started only from its confirm button.
     */
    private CommonDialog mLogoutDialog;

    private TextView mVersionName;

    @Override
    protected int getContentId() {
        return R.layout.fragment_mine;
    }


    @Override
    protected void processLogic() {
        initView();
    }

    private void initView() {
        mRootView.findViewById(R.id.exit_tv).setOnClickListener(v -> {
            // Ignores taps that CommonUtil flags as a fast double click, so one quick double tap
            // does not reopen the dialog.
            if (!CommonUtil.isFastDoubleClick()) {
                showLogoutDialog();
            }
        });

        mVersionName = (TextView) mRootView.findViewById(R.id.tv_versionName);

        // When no token entity exists, the labels keep whatever text the layout gives them.
        if (GSDistributorTokenEntity.getInstance() != null) {
            ((TextView) mRootView.findViewById(R.id.user_name_tv)).setText(GSDistributorTokenEntity.getInstance().getJobName());
            ((TextView) mRootView.findViewById(R.id.job_tv)).setText(GSDistributorTokenEntity.getInstance().getTitle());
            // The department label is set only when the department list has at least one entry;
            // its text comes from getShortName.
            if (GSDistributorTokenEntity.getInstance().getDepartment().size() > 0) {
                ((TextView) mRootView.findViewById(R.id.department_tv)).setText(GSDistributorTokenEntity.getInstance().getShortName());
            }
        }

        // Builds the version label from the app name and the installed version name through
        // DistributorUtil.
        mVersionName.setText(DistributorUtil.getEnvironmentStatus(mContext.getString(R.string.app_name), CommonUtil.getVersionName(mContext)));
    }


    @Override
    protected LogoutContract.ILogoutPresnter createPresenter() {
        return new LogoutPresenter(this, mActivity);
    }

    @Override
    public void logoutSuc() {
        mLogoutDialog.dismiss();
        // Clears stored login state before routing, then opens the login activity with NEW_TASK
        // and CLEAR_TASK so the existing back stack is dropped and back cannot return here.
        CommonUtil.loginOutAction();
        ARouter.getInstance().build("/user/loginAc").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
    }

    @Override
    public void logoutFail() {
        // Failure and error only close the dialog; login state is left untouched, so the user can
        // tap exit again.
        mLogoutDialog.dismiss();
    }

    @Override
    public void logoutEor() {
        mLogoutDialog.dismiss();
    }

    private void showLogoutDialog() {
        // The confirm listener is captured once here, so later taps show the same dialog instead
        // of building a new one.
        if (mLogoutDialog == null) {
            mLogoutDialog = new CommonDialog(getActivity(), R.style.dialog,
                    true, getResources().getString(R.string.
                    txt_confirm_exit), (dialog, confirm) -> {
                if (confirm) {
                    // The token is read when the user confirms, not when the dialog is built, so
                    // it reflects the session entity at that moment.
                    mPresenter.logout(GSDistributorTokenEntity.getInstance().getToken());
                }
            });
            mLogoutDialog.setPositiveButton("确定").setNegativeButton("取消")
                    .setTitle(getResources().getString(R.string.txt_tip));
        }
        mLogoutDialog.show();
    }
}
