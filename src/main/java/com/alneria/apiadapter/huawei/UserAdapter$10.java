/*
 * Click listener for the exit button of the play-time dialog built in UserAdapter.showDialog. It
 * ends the game through the SdkAdapter singleton.
 */
package com.alneria.apiadapter.huawei;

import android.content.DialogInterface;

class UserAdapter$10 implements DialogInterface.OnClickListener {
final UserAdapter owner;
  UserAdapter$10(UserAdapter owner){
    this.owner = owner;
  }

public void onClick(DialogInterface dialogInterface, int i) {
            SdkAdapter.getInstance().exitSuccessed();
          }}
