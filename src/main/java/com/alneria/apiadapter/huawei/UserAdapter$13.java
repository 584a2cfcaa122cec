/*
 * Success listener for UserAdapter.submitPlayerEvent. It parses the returned string as JSON,
 * copies its transactionId into the owner's sessionId and marks the session ready. A later exit
 * event can then be sent as GAMEEND with that id.
 */
package com.alneria.apiadapter.huawei;

import android.util.Log;

import com.huawei.hmf.tasks.OnSuccessListener;

import org.json.JSONException;
import org.json.JSONObject;

class UserAdapter$13 implements OnSuccessListener<String> {
final UserAdapter owner;
  UserAdapter$13(UserAdapter owner){
    this.owner = owner;
  }

public void onSuccess(String traceId) {
            try {
              // 获取sessionId用于进行防沉迷校验
              if (traceId != null) {
                JSONObject jsonObj = new JSONObject(traceId);
                // The substring test keeps getString from throwing on a missing key. Without the
                // key, sessionId keeps whatever value it had before, possibly null.
                if (traceId.contains("transactionId")) {
                  this.owner.sessionId = jsonObj.getString("transactionId");
                }
                if (this.owner.sessionId != null) {
                  Log.e(this.owner.tag, "sessionId:" + this.owner.sessionId);
                } else {
                  Log.e(this.owner.tag, "sessionId: null");
                }
              }
              // This is set even when traceId is null. A JSON parse failure returns before
              // reaching it, so sessionReady stays unchanged in that case.
              this.owner.sessionReady = true;

            } catch (JSONException e) {
              Log.e(this.owner.tag,"parse jsonArray meet json exception");
              return;
            }
            Log.e(this.owner.tag,"submitPlayerEvent traceId: " + traceId);
          }}
