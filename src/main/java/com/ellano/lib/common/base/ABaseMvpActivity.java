package com.ellano.lib.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * MVP activity基类
 */
public abstract class ABaseMvpActivity<P extends IBasePresenter> extends ABaseActivity {

    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so initView and the subclass's onCreate can use it.
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.release();
        }
        super.onDestroy();
    }
}
