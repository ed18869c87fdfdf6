/*
 * Base observer whose subclasses supply only onNext. Completion is ignored, and errors are logged
 * rather than rethrown.
 */
package com.ellano.lib.common.utils;

import io.reactivex.observers.DisposableObserver;

@SuppressWarnings("unused")
public abstract class HandleExceptionObserver<T> extends DisposableObserver<T> {
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Only the stack frames are logged, one per line, not the exception's message or type.
        StringBuilder sb=new StringBuilder();
        StackTraceElement[] stackTrace = e.getStackTrace();
        for (StackTraceElement sTE :
                stackTrace) {
            sb.append(sTE+"\n");
        }
       Log.e(HandleExceptionObserver.class.getSimpleName(),sb.toString());
    }
}
