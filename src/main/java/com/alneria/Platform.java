/*
 * Process-wide registry of the game's four notifiers: the game sets them, and channel code such as
 * SdkAdapter reads them when a result is ready. Each slot holds one notifier and a later set
 * replaces the earlier one. Setting null unregisters a notifier, which the tests use to clear
 * state between runs.
 */
package com.alneria;

import com.alneria.notifier.ExitNotifier;
import com.alneria.notifier.LoginNotifier;
import com.alneria.notifier.LogoutNotifier;
import com.alneria.notifier.SwitchAccountNotifier;

/**
 * Holds the notifiers that the game registers. The channel adapters read them to report results;
 * a notifier that is not registered is null.
 */
public class Platform {
    private static final Platform INSTANCE = new Platform();

    /**
     * Every slot starts null, so readers must check before calling, as SdkAdapter.exitSuccessed
     * and Connect.login do.
     */
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private ExitNotifier exitNotifier;

    private Platform() {
    }

    public static Platform getInstance() {
        return INSTANCE;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public void setLoginNotifier(LoginNotifier loginNotifier) {
        this.loginNotifier = loginNotifier;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public void setLogoutNotifier(LogoutNotifier logoutNotifier) {
        this.logoutNotifier = logoutNotifier;
    }

    public SwitchAccountNotifier getSwitchAccountNotifier() {
        return switchAccountNotifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier switchAccountNotifier) {
        this.switchAccountNotifier = switchAccountNotifier;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }

    public void setExitNotifier(ExitNotifier exitNotifier) {
        this.exitNotifier = exitNotifier;
    }
}
