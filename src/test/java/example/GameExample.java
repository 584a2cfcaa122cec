/*
 * Runs the game's side of the SDK in order: register login and logout notifiers, put an account
 * and player extra info on the device, and sign in. It then asks for real-name info with function
 * 105, logs out and prints the user that remains. Each step delivers its result through the main
 * looper, so the looper is idled after every call before the next step depends on it.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alneria.BaseCallBack;
import com.alneria.Platform;
import com.alneria.apiadapter.huawei.ExtendAdapter;
import com.alneria.apiadapter.huawei.UserAdapter;
import com.alneria.entity.UserInfo;
import com.alneria.notifier.LoginNotifier;
import com.alneria.notifier.LogoutNotifier;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The game's part, played under Robolectric: sign-in, real-name info, logout. Run it with
 * {@code mvn -B test -Dtest=GameExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Platform.getInstance().setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo user) {
                System.out.println("signed in: uid=" + user.getUID() + " name=" + user.getUserName() + " token=" + user.getToken());
            }
            public void onCancel() { System.out.println("sign-in canceled"); }
            public void onFailed(String message, String trace) { System.out.println("sign-in failed: " + message); }
        });
        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() { System.out.println("logged out"); }
            public void onFailed(String message, String trace) { System.out.println("logout failed: " + message); }
        });
        // The account on the device and its player's extra info, as the HMS stand-ins hold them.
        HuaweiIdAuthManager.deviceAccount = new AuthHuaweiId("player-42", "Ann", "player-sign-42");
        PlayersClient.extraInfo = new PlayerExtraInfo(true, true, "player-42", 35);

        // Silent sign-in with the device account; it prints uid player-42, name Ann and token
        // player-sign-42.
        UserAdapter.getInstance().login(activity);
        shadowOf(Looper.getMainLooper()).idle();

        // Needs the sign-in above to have completed: without a user, 105 answers through onFailed.
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105, new BaseCallBack() {
            public void onSuccess(Object... result) { System.out.println("real-name info: " + result[0]); }
            public void onFailed(Object... result) { System.out.println("real-name info failed: " + Arrays.toString(result)); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        UserAdapter.getInstance().logout(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Logout clears the user, so this prints null.
        System.out.println("user after logout: " + UserAdapter.getInstance().getUserInfo(activity));
    }
}
