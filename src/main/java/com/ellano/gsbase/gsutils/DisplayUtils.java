/*
 * Converts a dp length to pixels using the given context's screen density.
 */
package com.ellano.gsbase.gsutils;

import android.content.Context;

public class DisplayUtils {

    /**
     * dp转px（四舍五入）
     */
    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // 3 dp at density 1.5 is 4.5; adding 0.5 gives 5.0, which casts to 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
