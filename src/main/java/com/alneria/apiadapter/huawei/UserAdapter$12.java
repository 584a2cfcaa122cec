/*
 * Failure listener for the periodic extra-info query in UserAdapter.checkPlayTime. It only logs:
 * it reads the status code from an ApiException and picks a message by code. It never stops the
 * timer or changes owner state.
 */
package com.alneria.apiadapter.huawei;

import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.common.ApiException;

class UserAdapter$12 implements OnFailureListener {
final UserAdapter owner;
  UserAdapter$12(UserAdapter owner){
    this.owner = owner;
  }

public void onFailure(Exception e) {
            if (e instanceof ApiException) {
              int rtnCode = ((ApiException) e).getStatusCode();
              final String result = "rtnCode:" + ((ApiException) e).getStatusCode();
              Log.e(this.owner.tag, result);
              // Code 7022 logs nothing more, codes 7002 and 7006 share one message, and 7023 has
              // its own. Any other code gets only the generic rtnCode line above.
              if(rtnCode == 7022) {
                // no action
              }
              else if(rtnCode == 7002 || rtnCode == 7006) {
                Log.e(this.owner.tag, "No additional user information was found and allow the player to enter the game");
              }
              else if(rtnCode == 7023){
                Log.e(this.owner.tag, "It is recommended to check every 15 minutes.");
              }
            }
          }}
