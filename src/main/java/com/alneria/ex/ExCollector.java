/*
 * Logs a throwable with the stage it came from, as "error at LOGIN" followed by the stack trace.
 */
package com.alneria.ex;

import android.util.Log;

/**
 * 异常收集
 */
public class ExCollector {
    private static final String TAG = "ExCollector";

    /**
     * 上报异常
     *
     * @param throwable 异常
     * @param node      发生的环节
     */
    public static void reportError(Throwable throwable, ExNode node) {
        Log.e(TAG, "error at " + node, throwable);
    }
}
