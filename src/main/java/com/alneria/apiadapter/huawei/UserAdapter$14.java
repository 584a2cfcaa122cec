/*
 * Failure listener for UserAdapter.submitPlayerEvent. It logs the ApiException status code and,
 * for codes 7002, 7006 or 4005, still marks the owner's session ready.
 */
package com.alneria.apiadapter.huawei;

import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.common.ApiException;

class UserAdapter$14 implements OnFailureListener {
final UserAdapter owner;
  UserAdapter$14(UserAdapter owner){
    this.owner = owner;
  }

public void onFailure(Exception e) {
              if (e instanceof ApiException) {
                int rtnCode = ((ApiException) e).getStatusCode();

                final String result = "rtnCode:" + ((ApiException) e).getStatusCode();
                Log.e(this.owner.tag, result);
                // sessionId is not touched here, so a later GAMEEND still needs an id from an
                // earlier successful submission.
                if(rtnCode == 7002 || rtnCode == 7006 || rtnCode == 4005) {
                  this.owner.sessionReady = true;
                }
              }
            }}
