/*
 * Sends i, d and e calls to the platform log and appends each line to a capped in-memory buffer.
 * keep and getLines are synchronized on the class, so writes from any thread and reads by the log
 * page do not overlap.
 */
package com.ellano.lib.common.utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 日志：写入系统日志，并在内存中保留最近的行供调试日志页查看
 */
public class Log {

    /**
     * When the 201st line is added the oldest one is dropped, so at most 200 lines remain.
     */
    private static final int MAX_LINES = 200;

    private static final LinkedList<String> sLines = new LinkedList<>();

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
        keep("I", tag, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
        keep("D", tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
        keep("E", tag, msg);
    }

    /**
     * 最近的日志行（至多200行），格式"level/tag: msg"
     */
    public static synchronized List<String> getLines() {
        // Returns a copy, so the caller can iterate over it while new lines arrive.
        return new ArrayList<>(sLines);
    }

    private static synchronized void keep(String level, String tag, String msg) {
        // msg is concatenated directly, so a null message is stored as the text null.
        sLines.add(level + "/" + tag + ": " + msg);
        if (sLines.size() > MAX_LINES) {
            sLines.removeFirst();
        }
    }
}
