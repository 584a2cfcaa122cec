/*
 * Failure listener for checkAdult's extra-info query. Codes 7002 and 7006 cancel any running
 * play-time timer through UserAdapter.cancelCheck. Code 7022, other codes and non-ApiException
 * failures change nothing.
 */
package com.alneria.apiadapter.huawei;

import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.common.ApiException;

class UserAdapter$6 implements OnFailureListener {
final UserAdapter owner;
  UserAdapter$6(UserAdapter owner){
    this.owner = owner;
  }

public void onFailure(Exception e) {
				if (e instanceof ApiException) {
					int rtnCode = ((ApiException) e).getStatusCode();
					final String result = "rtnCode:" + ((ApiException) e).getStatusCode();
					if(rtnCode == 7022) {
						// no action
					}
					else if(rtnCode == 7002 || rtnCode == 7006) {
						Log.e(this.owner.tag, "Allow the player to enter the game without checking the remaining time");
						this.owner.cancelCheck();
					}
				}
			}}
