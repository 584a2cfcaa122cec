/*
 * Handles a successful interactive sign-in parsed in UserAdapter.handleSignInResult. It repeats
 * the silent-sign-in success path: it stores the account on the owner, then fetches the current
 * player with UserAdapter$7 and UserAdapter$8 as listeners.
 */
package com.alneria.apiadapter.huawei;

import android.app.Activity;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

class UserAdapter$3 implements OnSuccessListener<AuthHuaweiId> {
final UserAdapter owner;
  private final Activity activity;

  UserAdapter$3(UserAdapter owner, Activity val$activity){
    this.owner = owner;
    this.activity = val$activity;
  }

public void onSuccess(AuthHuaweiId authHuaweiId) {
				this.owner.setAuthHuaweiId(authHuaweiId);
				Games.getPlayersClient(this.activity, authHuaweiId).getCurrentPlayer()
						.addOnSuccessListener(new UserAdapter$7(this.owner, this.activity))
            .addOnFailureListener(new UserAdapter$8(this.owner));
			}}
