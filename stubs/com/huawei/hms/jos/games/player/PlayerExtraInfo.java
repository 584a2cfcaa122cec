// Stand-in for the HMS game service's PlayerExtraInfo (not served by any registry here).
package com.huawei.hms.jos.games.player;

/**
 * Holds values fixed at construction and returns them unchanged; getOpenId returns the same value
 * as getPlayerId.
 */
public class PlayerExtraInfo {
    private final boolean isRealName;
    private final boolean isAdult;
    private final String playerId;
    private final int playerDuration;

    /** playerDuration: minutes played today. */
    public PlayerExtraInfo(boolean isRealName, boolean isAdult, String playerId, int playerDuration) {
        this.isRealName = isRealName;
        this.isAdult = isAdult;
        this.playerId = playerId;
        this.playerDuration = playerDuration;
    }

    public boolean getIsRealName() {
        return isRealName;
    }

    public boolean getIsAdult() {
        return isAdult;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getOpenId() {
        return playerId;
    }

    public int getPlayerDuration() {
        return playerDuration;
    }
}
