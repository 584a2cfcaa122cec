/*
 * Timer task that runs UserAdapter.checkPlayTime on each tick of the play-time timer, on the
 * Timer's own background thread.
 */
package com.alneria.apiadapter.huawei;

import java.util.TimerTask;

class UserAdapter$9 extends TimerTask {
final UserAdapter owner;
  UserAdapter$9(UserAdapter owner){
    super();
    this.owner = owner;
  }

public void run(){
            this.owner.checkPlayTime();
          }}
