package com.alneria.apiadapter;

import android.app.Activity;

import com.alneria.entity.GameRoleInfo;
import com.alneria.entity.UserInfo;

/**
 * 渠道用户接口
 */
public interface IUserAdapter {

    /**
     * 登录
     */
    void login(Activity activity);

    /**
     * 注销
     */
    void logout(Activity activity);

    /**
     * 获取用户信息
     */
    UserInfo getUserInfo(Activity activity);

    /**
     * 设置角色信息
     */
    void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean level);
}
