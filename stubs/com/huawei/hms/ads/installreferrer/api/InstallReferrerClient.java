// Stand-in for the HMS ads kit's InstallReferrerClient (not served by any registry here).
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

import java.io.IOException;

public class InstallReferrerClient {
    /** How this app was installed, or null when the service has none. */
    public static ReferrerDetails installReferrer;

    private boolean connected;

    /**
     * The context is ignored in this stub, unlike the public builder, which uses it to reach the
     * referrer service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Tells the listener 0 (OK) when a referrer is set, else 1 (SERVICE_UNAVAILABLE). */
    public void startConnection(InstallReferrerStateListener listener) {
        // The answer comes at once, on the calling thread, from the static field;
        // onInstallReferrerServiceDisconnected is never called.
        connected = installReferrer != null;
        listener.onInstallReferrerSetupFinished(connected ? 0 : 1);
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException, IOException {
        if (!connected) {
            throw new RemoteException("not connected");
        }
        return installReferrer;
    }

    public void endConnection() {
        connected = false;
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
