/*
 * Failure listener for the silent sign-in started in UserAdapter.login. When the error is an
 * ApiException, it falls back to the interactive sign-in screen from the same auth service.
 */
package com.alneria.apiadapter.huawei;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

class UserAdapter$2 implements OnFailureListener {
final UserAdapter owner;
  private final Activity activity;
  private final HuaweiIdAuthService service;

  UserAdapter$2(UserAdapter owner, Activity val$activity, HuaweiIdAuthService val$authService){
    this.owner = owner;
    this.activity = val$activity;
    this.service = val$authService;
  }

public void onFailure(Exception e) {
					Log.e(this.owner.tag, " silentSignIn onFailure " + e.getMessage());
					if (e instanceof ApiException) {
						Intent intent = this.service.getSignInIntent();
						// Code reading this activity result must match request code 0x3000.
						// Non-ApiException failures start no screen and notify no login listener.
						this.activity.startActivityForResult(intent, 0x3000);
					}
				}}
