/*
 * Keeps the last role the game reported in one static slot for the whole process; it is null until
 * the first set, and each set replaces it.
 */
package com.alneria.apiadapter.huawei;

import com.alneria.entity.GameRoleInfo;

/**
 * 保存游戏上报的角色信息
 */
public class CheckGameRoleInfo {
    private static GameRoleInfo gameRoleInfo;

    public static GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public static void setGameRoleInfo(GameRoleInfo role) {
        gameRoleInfo = role;
    }
}
