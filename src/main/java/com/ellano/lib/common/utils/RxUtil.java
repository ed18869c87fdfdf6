/*
 * Provides a reusable transformer that runs subscription work on the io scheduler and delivers
 * results on the Android main thread, applied through compose.
 */
package com.ellano.lib.common.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /**
     * 在io线程执行，结果回到主线程
     */
    public static <T> ObservableTransformer<T, T> getsubIoTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
