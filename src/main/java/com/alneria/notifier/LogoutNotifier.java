package com.alneria.notifier;

/**
 * 注销结果通知
 */
public interface LogoutNotifier {

    /**
     * 注销成功
     */
    void onSuccess();

    /**
     * 注销失败
     *
     * @param message 错误描述
     * @param trace   错误详情
     */
    void onFailed(String message, String trace);
}
