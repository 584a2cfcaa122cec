// Stand-in for the HMS SDK's HuaweiIdAuthManager (not served by any registry here).
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {
    /** The account signed in on this device, or null. */
    public static AuthHuaweiId deviceAccount;
    /** The extra of the sign-in screen's result that holds the account signed in there. */
    public static final String EXTRA_ACCOUNT = "account";

    /**
     * The activity and params are ignored; every service reads the same static deviceAccount.
     */
    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        AuthHuaweiId account = (AuthHuaweiId) data.getSerializableExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return Task.fromException(new ApiException(2012, "sign-in canceled"));
        }
        // A successful parse also becomes the device account, so later silentSignIn calls succeed
        // with it.
        deviceAccount = account;
        return Task.fromResult(account);
    }
}
