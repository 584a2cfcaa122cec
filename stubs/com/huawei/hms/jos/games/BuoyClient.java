// Stand-in for the HMS game service's BuoyClient (not served by any registry here): no float window is drawn.
package com.huawei.hms.jos.games;

import android.util.Log;

public class BuoyClient {
    public void showFloatWindow() {
        Log.d("BuoyClient", "showFloatWindow");
    }
}
