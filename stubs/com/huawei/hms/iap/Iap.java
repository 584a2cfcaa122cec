// Stand-in for the HMS IAP kit's Iap (not served by any registry here).
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    /**
     * The activity is ignored in this stub.
     */
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
