// Stand-in for the HMS SDK's HuaweiIdAuthService (not served by any registry here).
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.hwid.SIGN_IN";

    /** Succeeds with the account signed in on this device; fails with 2001 when there is none. */
    public Task<AuthHuaweiId> silentSignIn() {
        AuthHuaweiId account = HuaweiIdAuthManager.deviceAccount;
        if (account == null) {
            return Task.fromException(new ApiException(2001, "no account signed in"));
        }
        return Task.fromResult(account);
    }

    /** The sign-in screen; its result intent carries the account under EXTRA_ACCOUNT. */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
