// Stand-in for the HMS SDK's OnFailureListener (not served by any registry here).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
