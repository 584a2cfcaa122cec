// Stand-in for the HMS game service's PlayersClient (not served by any registry here).
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayersClient {
    /** The player's extra info (real name, adult, play time), or null when none is set. */
    public static PlayerExtraInfo extraInfo;

    private final AuthHuaweiId account;

    PlayersClient(AuthHuaweiId account) {
        this.account = account;
    }

    /** The player of the signed-in account; fails with 7018 when no account is given. */
    public Task<Player> getCurrentPlayer() {
        if (account == null) {
            return Task.fromException(new ApiException(7018, "not signed in"));
        }
        return Task.fromResult(new Player(account.getOpenId(), account.getDisplayName(), account.getAccessToken()));
    }

    /**
     * The session id is ignored; only the static extraInfo decides success or failure.
     */
    public Task<PlayerExtraInfo> getPlayerExtraInfo(String sessionId) {
        if (extraInfo == null) {
            return Task.fromException(new ApiException(7002, "no extra info"));
        }
        return Task.fromResult(extraInfo);
    }

    /** Records a GAMEBEGIN or GAMEEND event; the reply's transactionId names the session. */
    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        try {
            // The stub makes no server call: the eventId passed in is echoed back as the
            // transactionId.
            return Task.fromResult(new JSONObject().put("transactionId", eventId).put("eventType", eventType).toString());
        } catch (JSONException e) {
            return Task.fromException(e);
        }
    }
}
