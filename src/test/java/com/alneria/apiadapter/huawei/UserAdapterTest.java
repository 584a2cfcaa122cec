/*
 * Robolectric tests of UserAdapter's sign-in, logout, account switch, role reporting and play-time
 * check. Each test registers notifiers that turn every callback into one line in events and sets
 * the device account and player extra info through static fields. It then idles the main looper so
 * posted results are delivered. The singletons keep state across tests, so resetUserAdapter runs
 * before and after each one.
 */
package com.alneria.apiadapter.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.alneria.Platform;
import com.alneria.entity.GameRoleInfo;
import com.alneria.entity.UserInfo;
import com.alneria.notifier.ExitNotifier;
import com.alneria.notifier.LoginNotifier;
import com.alneria.notifier.LogoutNotifier;
import com.alneria.notifier.SwitchAccountNotifier;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class UserAdapterTest {
    private final List<String> events = new ArrayList<>();
    private final UserAdapter adapter = UserAdapter.getInstance();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Reset comes before registering, so the logout it performs reports to no notifier and
        // events starts empty.
        resetUserAdapter();
        Platform.getInstance().setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo u) { events.add("login " + u.getUID() + " " + u.getUserName() + " " + u.getToken()); }
            public void onCancel() { events.add("login cancel"); }
            public void onFailed(String message, String trace) { events.add("login failed " + message + trace); }
        });
        Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            public void onSuccess(UserInfo u) { events.add("switch " + u.getUID() + " " + u.getUserName() + " " + u.getToken()); }
            public void onCancel() { events.add("switch cancel"); }
            public void onFailed(String message, String trace) { events.add("switch failed " + message + trace); }
        });
        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() { events.add("logout"); }
            public void onFailed(String message, String trace) { events.add("logout failed " + message); }
        });
        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            public void onSuccess() { events.add("exit"); }
        });
    }

    @After
    public void tearDown() {
        // Stops any timer a minor's sign-in started before the field is cleared.
        adapter.cancelCheck();
        resetUserAdapter();
    }

    /** Clears what the singletons keep across tests; no notifier is registered while it runs. */
    static void resetUserAdapter() {
        Platform.getInstance().setLoginNotifier(null);
        Platform.getInstance().setLogoutNotifier(null);
        Platform.getInstance().setSwitchAccountNotifier(null);
        Platform.getInstance().setExitNotifier(null);
        UserAdapter adapter = UserAdapter.getInstance();
        adapter.logoutSuccessed();
        // These fields are package-visible so the tests can clear and inspect them directly.
        adapter.authHuaweiId = null;
        adapter.sessionId = null;
        adapter.sessionReady = false;
        adapter.timer = null;
        HuaweiIdAuthManager.deviceAccount = null;
        PlayersClient.extraInfo = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in the device's account p1 "Ann", whose player has the given extra info. */
    static void signIn(Activity activity, PlayerExtraInfo extraInfo) {
        // With an account on the device the login is silent; the account's third value becomes the
        // token.
        HuaweiIdAuthManager.deviceAccount = new AuthHuaweiId("p1", "Ann", "sign1");
        PlayersClient.extraInfo = extraInfo;
        UserAdapter.getInstance().login(activity);
        idle();
    }

    @Test
    public void silentSignInReportsThePlayerAndStartsASession() {
        signIn(activity, new PlayerExtraInfo(true, true, "p1", 0));

        // The token equals the account's sign value, and a session id is created and marked ready.
        assertEquals(Arrays.asList("login p1 Ann sign1"), events);
        assertEquals("sign1", adapter.getUserInfo(activity).getToken());
        assertNotNull(adapter.sessionId);
        assertTrue(adapter.sessionReady);
    }

    @Test
    public void interactiveSignInGoesThroughTheSignInResult() {
        // No device account means an interactive sign-in. An activity is started for result and
        // nothing is reported until handleSignInResult is called.
        adapter.login(activity);
        idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0x3000, started.requestCode);
        assertTrue(events.isEmpty());

        adapter.handleSignInResult(activity, new Intent().putExtra(HuaweiIdAuthManager.EXTRA_ACCOUNT, new AuthHuaweiId("p2", "Bob", "sign2")));
        idle();
        assertEquals(Arrays.asList("login p2 Bob sign2"), events);
        assertEquals("p2", adapter.getUserInfo(activity).getUID());

        events.clear();
        adapter.handleSignInResult(activity, null);
        adapter.handleSignInResult(activity, new Intent());
        idle();
        // The notifier joins message and trace with no separator. A null intent and an intent
        // without an account both arrive as failures, not as onCancel.
        assertEquals(Arrays.asList("login failed signIn inetnt is null", "login failed 2012: sign-in canceled"), events);
    }

    @Test
    public void logoutClearsTheUser() {
        signIn(activity, new PlayerExtraInfo(true, true, "p1", 0));
        adapter.logout(activity);
        idle();

        // Only the last event is checked because the sign-in reported a login first.
        assertEquals("logout", events.get(events.size() - 1));
        assertNull(adapter.getUserInfo(activity));
    }

    @Test
    public void accountSwitchReachesTheSwitchAccountNotifier() {
        adapter.switchAccountSuccessed(activity, "p3", "Cy", "sign3");
        adapter.switchAccountCanceled();
        // All three go to the switch-account notifier, and a successful switch replaces the
        // current user. The bare "switch failed " line shows that a null error gives empty message
        // and trace strings, not "null".
        adapter.switchAccountFailed(null);

        assertEquals(Arrays.asList("switch p3 Cy sign3", "switch cancel", "switch failed "), events);
        assertEquals("p3", adapter.getUserInfo(activity).getUID());
    }

    @Test
    public void gameRoleInfoIsKept() {
        GameRoleInfo role = new GameRoleInfo();
        adapter.setGameRoleInfo(activity, role, false);
        // The same instance is kept, not a copy.
        assertSame(role, CheckGameRoleInfo.getGameRoleInfo());
    }

    @Test
    public void minorAtTheLimitGetsTheExitDialog() {
        // With the second flag false and 95, the exit dialog appears at once and no timer starts;
        // its negative button ends in the exit notifier.
        signIn(activity, new PlayerExtraInfo(true, false, "p1", 95));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertNull(adapter.timer);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("exit", events.get(events.size() - 1));
    }

    @Test
    public void minorUnderTheLimitIsCheckedAndAdultIsNot() {
        // With 30 a timer starts instead of a dialog. With the second flag true no check runs even
        // at 120, so the limit lies between 30 and 95 and applies only when that flag is false.
        signIn(activity, new PlayerExtraInfo(true, false, "p1", 30));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(adapter.timer);
        adapter.cancelCheck();

        // The field is cleared by hand after cancelCheck, so the next assertNull shows only what
        // the adult sign-in did.
        adapter.timer = null;
        signIn(activity, new PlayerExtraInfo(true, true, "p1", 120));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(adapter.timer);
    }

    @Test
    public void missingExtraInfoCancelsTheRunningCheck() {
        Timer running = new Timer();
        adapter.timer = running;
        // A login without extra info must cancel the timer that is already running.
        signIn(activity, null);

        try {
            // java.util.Timer throws IllegalStateException when a task is scheduled on a cancelled
            // timer, so reaching fail means the timer was left running.
            running.schedule(new TimerTask() {
                public void run() {
                }
            }, 60000);
            fail("the check is still running");
        } catch (IllegalStateException cancelled) {
            // 7002 cancelled it
        }
    }
}
