/*
 * Wraps RxJava timers in millisecond units and applies RxUtil's shared transformer to each.
 */
package com.ellano.lib.common.utils;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class CountDownUtlis {

    public static Observable<Long> startDelayTask(long delay){
      // Emits a single 0 after the delay, then completes.
      return Observable.timer(delay, TimeUnit.MILLISECONDS).compose(RxUtil.<Long>getsubIoTransformer());
    }

    public static Observable<Long> startInterval( long interval){
        // Emits 0, 1, 2 and so on, the first one after one interval.
        return  Observable.interval(interval, TimeUnit.MILLISECONDS).compose(RxUtil.<Long>getsubIoTransformer());
    }

    public static Observable<Long> startInterval(long initialDelay,long period){
        return  Observable.interval(initialDelay,period, TimeUnit.MILLISECONDS).compose(RxUtil.<Long>getsubIoTransformer());
    }
}
