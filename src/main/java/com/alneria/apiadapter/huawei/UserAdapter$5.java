/*
 * Handles the first extra-info result, fetched by UserAdapter.checkAdult after login. Adults stop
 * here. For a minor, the reported duration decides between the forced-exit dialog and the periodic
 * check timer.
 */
package com.alneria.apiadapter.huawei;

import android.util.Log;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;

import java.util.Timer;

class UserAdapter$5 implements OnSuccessListener<PlayerExtraInfo> {
final UserAdapter owner;
  UserAdapter$5(UserAdapter owner){
    this.owner = owner;
  }

public void onSuccess(PlayerExtraInfo playerExtraInfo) {
						// A null result does nothing: no dialog and no timer.
						if (playerExtraInfo != null) {
							// 如果是成年人 return 即可
							if (playerExtraInfo.getIsAdult()) {
								return;
							}
							int playerDur = playerExtraInfo.getPlayerDuration();
							Log.e(this.owner.tag, "The player is underage dur " + playerDur);
							if (playerDur >= this.owner.playTimeLimit) {
								this.owner.showDialog(playerDur);
							} else {
								// 重启定时器
								if (this.owner.timer != null) {
									this.owner.timer.cancel();
								}
								this.owner.timer = new Timer();
								this.owner.timer.schedule(new UserAdapter$9(this.owner), 0, this.owner.canStartPlayDur);
							}
						}
					}}
