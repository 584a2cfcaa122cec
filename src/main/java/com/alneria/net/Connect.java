/*
 * Finishes a channel sign-in by passing the user, unchanged, to the notifier it is given.
 */
package com.alneria.net;

import android.app.Activity;

import com.alneria.entity.UserInfo;
import com.alneria.notifier.LoginNotifier;

/**
 * Completes a channel sign-in for the game. No server is named for it, so the signed-in user is
 * handed on as it is.
 */
public class Connect {
    private static final Connect INSTANCE = new Connect();

    private Connect() {
    }

    public static Connect getInstance() {
        return INSTANCE;
    }

    /**
     * 登录
     *
     * @param activity 游戏的Activity
     * @param userInfo 渠道返回的用户信息
     * @param notifier the login or switch-account notifier; when null the result is dropped
     */
    public void login(Activity activity, UserInfo userInfo, LoginNotifier notifier) {
        // A null notifier drops the result silently, so a game that registered none sees no
        // sign-in at all.
        if (notifier != null) {
            notifier.onSuccess(userInfo);
        }
    }
}
