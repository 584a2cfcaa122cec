package com.alneria.notifier;

/**
 * 退出游戏通知: the game is to close.
 */
public interface ExitNotifier {

    /**
     * 退出成功
     */
    void onSuccess();
}
