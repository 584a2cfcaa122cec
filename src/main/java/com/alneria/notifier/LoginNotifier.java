package com.alneria.notifier;

import com.alneria.entity.UserInfo;

/**
 * 登录结果通知
 */
public interface LoginNotifier {

    /**
     * 登录成功
     *
     * @param userInfo 用户信息
     */
    void onSuccess(UserInfo userInfo);

    /**
     * 取消登录
     */
    void onCancel();

    /**
     * 登录失败
     *
     * @param message 错误描述
     * @param trace   错误详情
     */
    void onFailed(String message, String trace);
}
