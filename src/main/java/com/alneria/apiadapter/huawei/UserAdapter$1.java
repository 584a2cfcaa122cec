/*
 * Handles a successful silent sign-in. It stores the returned account on the owning UserAdapter,
 * then asks the games players client for the current player. Success goes to UserAdapter$7 and
 * failure to UserAdapter$8.
 */
package com.alneria.apiadapter.huawei;

import android.app.Activity;
import android.util.Log;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

class UserAdapter$1 implements OnSuccessListener<AuthHuaweiId> {
final UserAdapter owner;
  private final Activity activity;

  UserAdapter$1(UserAdapter owner, Activity val$activity){
    this.owner = owner;
    this.activity = val$activity;
  }

public void onSuccess(AuthHuaweiId authHuaweiId) {
					Log.e(this.owner.tag, " silentSignIn onSuccess ");
					// The account is stored before the player lookup because later UserAdapter
					// calls build their players clients from it.
					this.owner.setAuthHuaweiId(authHuaweiId);
					Games.getPlayersClient(this.activity, authHuaweiId).getCurrentPlayer()
              .addOnSuccessListener(new UserAdapter$7(this.owner, this.activity)).addOnFailureListener(new UserAdapter$8(this.owner));
				}}
