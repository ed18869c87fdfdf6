package com.ellano.lib.common.utils;

import android.view.View;
import android.widget.TextView;

public class TextUtils {

    public static final String PLACE_LINE_STR = "-";
    public static final String POINt_STR = ".";

    /**
     * 设置TextView显示内容，文字显示时添加上某字段。
     *
     * @param tv         控件
     * @param contentStr 内容
     * @param suffix     内容显示时添加的后缀
     */
    public static void setTextAndSuffix(View tv, String contentStr, String suffix) {
        setTextAndSuffix(tv, contentStr, PLACE_LINE_STR, suffix);
    }

    /**
     * 设置TextView显示内容，文字显示时添加上某字段，
     * 当contentStr为null时，显示placeStr。
     *
     * @param tv         控件
     * @param contentStr 内容
     * @param placeStr   显示的默认内容
     * @param suffix     内容显示时添加的后缀
     */
    public static void setTextAndSuffix(View tv, String contentStr, String placeStr, String suffix) {
        if (!isTextView(tv)) {
            return;
        }
        if (isNull(contentStr)) {
            ((TextView) tv).setText(placeStr);
        } else {
            ((TextView) tv).setText(contentStr + suffix);
        }
    }

    /**
     * 设置TextView显示内容，
     * 当contentStr为null时，显示连字符（
     * PLACE_LINE_STR("-")）
     *
     * @param tv         控件
     * @param contentStr 内容
     */
    public static void setText(View tv, String contentStr) {
        setText(tv, contentStr, PLACE_LINE_STR);
    }

    /**
     * 设置TextView显示内容，
     * 当contentStr为null时，显示placeStr。
     *
     * @param tv         控件
     * @param contentStr 内容
     * @param placeStr   显示的默认内容
     */
    public static void setText(View tv, String contentStr, String placeStr) {
        if (!isTextView(tv)) {
            return;
        }
        if (isNull(contentStr)) {
            ((TextView) tv).setText(placeStr);
        } else {
            ((TextView) tv).setText(contentStr);
        }
    }

    private static boolean isTextView(View tv) {
        if (tv != null && tv instanceof TextView) {
            return true;
        }
        return false;
    }

    /**
     * 判断String是否空 或 "null"
     *
     * @param s
     * @return
     */
    public static boolean isNull(String s) {
        if (android.text.TextUtils.isEmpty(s) || s.equalsIgnoreCase("null")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 将字符串中的连字符（"-"）替换为点（"."），
     * 若字符串为空，返回连字符（"-"）。
     * @param str
     * @return
     */
    public static String replaceLine2Point(String str) {
        return replaceLine2Point(str, PLACE_LINE_STR);
    }

    /**
     * 将字符串中的连字符（"-"）替换为点（"."），
     * 若字符串为空，返回placeStr（placeStr为null时返回空字符串）。
     * @param str
     * @param placeStr
     * @return
     */
    public static String replaceLine2Point(String str, String placeStr) {
        if (isNull(str)) {
            return placeStr == null ? "" : placeStr;
        } else {
            return str.replaceAll(PLACE_LINE_STR, POINt_STR);
        }
    }

}
