/*
 * Because test() declares a void return, it is a plain method rather than a constructor, and it
 * only logs a fixed message.
 */
package com.ellano.gsbase.gsmodules;

import android.util.Log;

public class test {
    public void test() {
        Log.i("test", "test");
    }
}
