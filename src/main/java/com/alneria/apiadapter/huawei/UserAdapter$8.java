/*
 * Failure listener for the current-player lookup. An ApiException is logged and reported to
 * UserAdapter.loginFailed with its status code. Any other exception type is dropped without
 * notifying the login listener.
 */
package com.alneria.apiadapter.huawei;

import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.common.ApiException;

class UserAdapter$8 implements OnFailureListener {
final UserAdapter owner;
  UserAdapter$8(UserAdapter owner){
    this.owner = owner;
  }

public void onFailure(Exception e) {
							if (e instanceof ApiException) {
								Log.e(this.owner.tag, "getPlayerInfo failed, status: " + ((ApiException) e).getStatusCode());
								this.owner.loginFailed("getPlayerInfo failed, status: " + ((ApiException) e).getStatusCode());
							}
						}}
