// Stand-in for the HMS ads kit's AdvertisingIdClient (not served by any registry here).
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    /** This device's advertising id and whether the user limits ad tracking. */
    public static String id = UUID.randomUUID().toString();
    public static boolean limitAdTracking;

    /**
     * The context is ignored and this stub never throws; it only returns the two static fields.
     */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        return new Info(id, limitAdTracking);
    }

    public static class Info {
        private final String id;
        private final boolean limitAdTracking;

        Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
