/*
 * Failure listener for parsing the sign-in intent. It logs the message and forwards it to
 * UserAdapter.loginFailed, which turns a null message into an empty string for the notifier.
 */
package com.alneria.apiadapter.huawei;

import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;

class UserAdapter$4 implements OnFailureListener {
final UserAdapter owner;
  UserAdapter$4(UserAdapter owner){
    this.owner = owner;
  }

public void onFailure(Exception e) {
				Log.d(this.owner.tag, String.valueOf(e.getMessage()));
				this.owner.loginFailed(e.getMessage());
			}}
