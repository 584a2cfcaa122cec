/*
 * Runs once the current player is known after either sign-in path. It shows the floating window,
 * reports login success with the player's id, name and sign, and asks PayAdapter for owned
 * purchases. It then submits a game-begin event and starts the adult check.
 */
package com.alneria.apiadapter.huawei;

import android.app.Activity;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;

class UserAdapter$7 implements OnSuccessListener<Player> {
final UserAdapter owner;
  private final Activity activity;

  UserAdapter$7(UserAdapter owner, Activity val$activity){
    this.owner = owner;
    this.activity = val$activity;
  }

public void onSuccess(Player player) {
									Games.getBuoyClient(this.activity).showFloatWindow();
									this.owner.loginSuccessed(this.activity, player.getPlayerId(), player.getDisplayName(), player.getPlayerSign());
									PayAdapter.getInstance().getOwnedPurchases(this.activity);
									// Passing false always takes the GAMEBEGIN branch with a fresh
									// random id, because GAMEEND requires an exit call.
									this.owner.submitPlayerEvent(this.activity, false);
									this.owner.checkAdult(this.activity, player);
								}}
