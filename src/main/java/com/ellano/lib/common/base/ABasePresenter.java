/*
 * Base for presenters that hold a view and a context. Every request they start goes into one
 * CompositeDisposable. ABaseMvpActivity and ABaseMvpFragment call release from onDestroy.
 */
package com.ellano.lib.common.base;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

/**
 * presenter基类：请求订阅统一记录，release时取消
 */
public abstract class ABasePresenter<V> implements IBasePresenter {

    protected V mView;
    protected Context mContext;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public ABasePresenter(V view, Context context) {
        mView = view;
        mContext = context;
    }

    protected <T> void addSubscription(Observable<T> observable, DisposableObserver<T> observer) {
        // subscribeWith returns the same observer, which is also a Disposable, so it can go
        // straight into the set.
        mCompositeDisposable.add(observable.subscribeWith(observer));
    }

    @Override
    public void release() {
        // dispose, unlike clear, leaves the set unusable: anything added after release is disposed
        // at once.
        mCompositeDisposable.dispose();
    }
}
