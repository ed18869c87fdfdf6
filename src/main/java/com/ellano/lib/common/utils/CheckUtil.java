package com.ellano.lib.common.utils;

import java.util.Collection;

public class CheckUtil {

    /**
     * null, an empty string or collection count as empty; any other object does not.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        return false;
    }

    /**
     * null, "" and the text "null" count as null (the rule of TextUtils.isNull).
     */
    public static boolean isNull(String s) {
        return TextUtils.isNull(s);
    }
}
