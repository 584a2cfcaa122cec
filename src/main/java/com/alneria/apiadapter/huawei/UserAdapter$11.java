/*
 * Handles the extra-info result that UserAdapter.checkPlayTime fetches on each timer tick. It logs
 * the returned fields. For a player not marked adult, it compares the reported duration with the
 * owner's playTimeLimit and shows the forced-exit dialog once the limit is reached.
 */
package com.alneria.apiadapter.huawei;

import android.util.Log;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;

class UserAdapter$11 implements OnSuccessListener<PlayerExtraInfo> {
final UserAdapter owner;
  UserAdapter$11(UserAdapter owner){
    this.owner = owner;
  }

public void onSuccess(PlayerExtraInfo extraInfo) {
            if (extraInfo != null) {
              Log.e(this.owner.tag,"IsRealName: "+ extraInfo.getIsRealName() + ", IsAdult: "+extraInfo.getIsAdult()
                  + ", PlayerId: "+ extraInfo.getPlayerId()
                  + "OpenId:" + extraInfo.getOpenId()
                  + ", PlayerDuration: " + extraInfo.getPlayerDuration());
              // 非成人需要检查时长
              if (!extraInfo.getIsAdult()) {
                int remainTime = extraInfo.getPlayerDuration();
                // With the default limit of 90, a duration of 90 or more opens the dialog, while
                // 89 does nothing and waits for the next tick.
                if (remainTime >= this.owner.playTimeLimit) {
                  this.owner.showDialog(remainTime);
                }
              }
            } else {
              // A null result is only logged, and the timer keeps its schedule.
              Log.e(this.owner.tag, "Player extra info is empty.");
            }
          }
}
