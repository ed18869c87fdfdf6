package com.ellano.lib.common.base;

import android.os.Bundle;

import com.ellano.lib.common.gsbase.BaseFragment;

/**
 * MVP fragment基类
 */
public abstract class ABaseMvpFragment<P extends IBasePresenter> extends BaseFragment {

    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext and mActivity are set in onAttach; processLogic runs later, after the view.
        mPresenter = createPresenter();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.release();
        }
        super.onDestroy();
    }
}
