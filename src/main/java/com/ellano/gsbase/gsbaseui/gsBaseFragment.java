/*
 * Fragment base whose onKeyDown returns false, which leaves every key unhandled unless a subclass
 * overrides it.
 */
package com.ellano.gsbase.gsbaseui;

import android.view.KeyEvent;

import com.ellano.gsbase.gsinteface.IOnKeyDown;

public class gsBaseFragment extends FixedOnActivityResultBugFragment implements IOnKeyDown {
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
