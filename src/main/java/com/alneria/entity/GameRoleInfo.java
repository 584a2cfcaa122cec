package com.alneria.entity;

/**
 * 游戏角色信息, as the game reports it.
 */
public class GameRoleInfo {
}
