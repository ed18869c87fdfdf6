/*
 * Declares the single release hook that every presenter must implement.
 */
package com.ellano.lib.common.base;

public interface IBasePresenter {

    void release();

}
