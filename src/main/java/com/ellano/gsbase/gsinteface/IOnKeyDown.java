/*
 * Lets a component receive a key press and report by its result whether it handled it.
 */
package com.ellano.gsbase.gsinteface;

import android.view.KeyEvent;

public interface IOnKeyDown {
    public boolean onKeyDown(int keyCode, KeyEvent event);
}
