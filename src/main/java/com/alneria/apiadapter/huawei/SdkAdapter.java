/*
 * Reports the channel's exit to the game's exit notifier, if one is registered, and logs
 * throwables under the shared tag.
 */
package com.alneria.apiadapter.huawei;

import android.util.Log;

import com.alneria.Platform;

/**
 * 渠道SDK相关: exit and error logging.
 */
public class SdkAdapter {
    private static final SdkAdapter INSTANCE = new SdkAdapter();

    private SdkAdapter() {
    }

    public static SdkAdapter getInstance() {
        return INSTANCE;
    }

    /**
     * 退出成功
     */
    public void exitSuccessed() {
        Log.d(ActivityAdapter.TAG, "exit successed");
        if (Platform.getInstance().getExitNotifier() != null) {
            Platform.getInstance().getExitNotifier().onSuccess();
        }
    }

    /**
     * 打印异常信息
     */
    public static void printThrowableInfo(Throwable t) {
        // String.valueOf gives the throwable's class and message as the log line, or "null" for a
        // null argument; the stack trace goes with it.
        Log.e(ActivityAdapter.TAG, String.valueOf(t), t);
    }
}
