/*
 * Holds the single UserAdapter, created when this class first loads, which UserAdapter.getInstance
 * returns.
 */
package com.alneria.apiadapter.huawei;

class UserAdapter$AdapterHolder {
 static UserAdapter instance;

private UserAdapter$AdapterHolder(){
}

  static {
    instance = new UserAdapter();
  }}
