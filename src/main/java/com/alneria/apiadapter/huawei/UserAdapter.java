/*
 * Adapts the Huawei account and games services to the platform's IUserAdapter contract as one
 * shared instance. Login tries a silent sign-in and falls back to the interactive sign-in screen.
 * After either path it looks up the current player, reports success through Connect, submits a
 * game-begin event and checks whether the player is an adult. For minors, a java.util.Timer polls
 * play duration every 15 minutes and can show a dialog that exits the game. The listener classes
 * read and write this object's package fields (authHuaweiId, sessionId, sessionReady, timer), so
 * setAuthHuaweiId must run before any players-client call.
 */
package com.alneria.apiadapter.huawei;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.alneria.Platform;
import com.alneria.apiadapter.IUserAdapter;
import com.alneria.entity.GameRoleInfo;
import com.alneria.entity.UserInfo;
import com.alneria.ex.ExCollector;
import com.alneria.ex.ExNode;
import com.alneria.net.Connect;

import java.util.Timer;
import java.util.UUID;

public class UserAdapter implements IUserAdapter {
	private UserInfo userInfo = null;
	/**
	 * This field is assigned only by login, and checkPlayTime and showDialog read it, so both need
	 * login to have run first.
	 */
	private Activity activity;

	/**
	 * Returns the instance built by the holder class, so every caller shares one adapter and its
	 * session and timer state.
	 */
	public static UserAdapter getInstance() {
        return UserAdapter$AdapterHolder.instance;
	}

	/**
	 * 登录
	 */
	@Override
	public void login(Activity activity) {
		Log.d(tag,"login");
		// Kept for the timer-driven checkPlayTime and for the dialog, neither of which receives an
		// activity parameter.
		this.activity = activity;
		try {
			// Requests sign-in with the game default parameters. If the silent attempt fails,
			// UserAdapter$2 opens the interactive screen.
			HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
			HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(activity, authParams);
			Task<AuthHuaweiId> task = authService.silentSignIn();
			task.addOnSuccessListener(new UserAdapter$1(this, activity));

			task.addOnFailureListener(new UserAdapter$2(this, activity, authService));
		} catch (Exception e) {
			// Only exceptions thrown while building the request end up here. Failures of the
			// asynchronous task go to its listeners instead.
			ExCollector.reportError(e, ExNode.LOGIN);
			loginFailed(e);
		}
	}
	 /**
	  * The signed-in account is set by the sign-in success listeners and passed to every players
	  * client built here. It is null until then.
	  */
	 AuthHuaweiId authHuaweiId ;
	public AuthHuaweiId getAuthHuaweiId() {
		return authHuaweiId;
	}

	public void setAuthHuaweiId(AuthHuaweiId authHuaweiId) {
		this.authHuaweiId = authHuaweiId;
	}

	/**
	 * Entry point for the interactive sign-in result. A null intent fails the login at once;
	 * otherwise the parsed task continues in UserAdapter$3 on success or UserAdapter$4 on failure.
	 */
	public void handleSignInResult(final Activity activity, Intent data) {
        Log.i(tag, "handleSignInResult");
		if (data == null) {
			Log.i(tag, "signIn inetnt is null");
			loginFailed("signIn inetnt is null");
			return;
		}
		Task<AuthHuaweiId> task = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
		task.addOnSuccessListener(new UserAdapter$3(this, activity)).addOnFailureListener(new UserAdapter$4(this));
	}
	/**
	 * 取消登录
	 */
	public void loginCanceled() {
		Log.d(tag,"login canceled");
		if (Platform.getInstance().getLoginNotifier() != null) {
			Platform.getInstance().getLoginNotifier().onCancel();
		}
	}
	
	/**
	 * 登录失败
	 * @param content 错误码+错误描述
	 */
	public void loginFailed(String content) {
		Log.e(tag,"login failed "+"content：" + content);
		if (Platform.getInstance().getLoginNotifier() != null) {
			// A null message becomes an empty string, and the second argument is always empty.
			Platform.getInstance().getLoginNotifier().onFailed(null != content ? content : "", "");
		}
	}
	
	/**
	 * 登录失败
	 * @param t
	 */
	public void loginFailed(Throwable t) {
		// Unlike the string overload, t must not be null, because its message is read directly.
		Log.e(tag,"login failed");
		SdkAdapter.printThrowableInfo(t);
		if (Platform.getInstance().getLoginNotifier() != null) {
			Platform.getInstance().getLoginNotifier().onFailed(t.getMessage(), "");
		}
	}
	
	/**
	 * 登录成功
	 * @param uid 用户ID
	 * @param userName 昵称
	 * @param token 用户登录态Token
	 */
	public void loginSuccessed(Activity activity, String uid, String userName, String token) {
		Log.d(tag,"login successed");
		// The remaining steps build a fresh UserInfo and pass it to Connect along with the login
		// notifier. The player's sign value is stored as the token. This method calls no notifier
		// itself.
		PayAdapter.getInstance().getOwnedPurchases(activity);
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		Connect.getInstance().login(activity, userInfo, Platform.getInstance().getLoginNotifier());
	}
	
	/**
	 * 取消切换账号
	 */
	public void switchAccountCanceled() {
		Log.d(tag,"switchAccount canceled");
		if (Platform.getInstance().getSwitchAccountNotifier() != null) {
			Platform.getInstance().getSwitchAccountNotifier().onCancel();
		}
	}
	
	/**
	 * 切换帐号失败
	 * @param content 错误码+错误描述
	 */
	public void switchAccountFailed(String content) {
		Log.e(tag,"switchAccount failed "+"content：" + content);
		if (Platform.getInstance().getSwitchAccountNotifier() != null) {
			Platform.getInstance().getSwitchAccountNotifier().onFailed(null != content ? content : "", "");
		}
	}
	
	/**
	 * 切换帐号成功
	 * @param uid 用户ID
	 * @param userName 昵称
	 * @param token 用户登录态Token
	 */
	public void switchAccountSuccessed(Activity activity, String uid, String userName, String token) {
		Log.d(tag,"switchAccount successed");
		// Same as loginSuccessed, except it reports through the switch-account notifier and skips
		// the owned-purchases query.
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		Connect.getInstance().login(activity, userInfo, Platform.getInstance().getSwitchAccountNotifier());
	}
	
	/**
	 * 注销帐号
	 */
	@Override
	public void logout(Activity activity) {
		Log.d(tag,"logout");
		try {
			// The exit event is submitted before userInfo is cleared because submitPlayerEvent
			// reads the uid from it. It sends GAMEEND only if a session is ready and its id is
			// known; otherwise it sends another GAMEBEGIN.
			submitPlayerEvent(activity, true);
			logoutSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e);
		}
	}
	
	/**
	 * 注销成功
	 */
	public void logoutSuccessed() {
		Log.d(tag,"logout successed");
		// After this, getUserInfo returns null until the next login or account switch.
		userInfo = null;
		if (Platform.getInstance().getLogoutNotifier() != null) {
			Platform.getInstance().getLogoutNotifier().onSuccess();
		}
	}
	
	/**
	 * 注销失败
	 * @param content 错误码+错误描述
	 */
	public void logoutFailed(String content) {
		Log.e(tag,"logout failed "+"content：" + content);
		if (Platform.getInstance().getLogoutNotifier() != null) {
			Platform.getInstance().getLogoutNotifier().onFailed(null != content ? content : "", "");
		}
	}
	
	/**
	 * 注销失败
	 * @param t
	 */
	public void logoutFailed(Throwable t) {
		Log.e(tag,"logout failed");
		SdkAdapter.printThrowableInfo(t);
		if (Platform.getInstance().getLogoutNotifier() != null) {
			Platform.getInstance().getLogoutNotifier().onFailed(t.getMessage(), "");
		}
	}
	
	/**
	 * 获取用户信息
	 * @return 
	 */
	@Override
	public UserInfo getUserInfo(Activity activity) {
		return this.userInfo;
	}
	
	/**
	 * 设置角色信息
	 */
	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean level) {
		Log.d(tag,"setGameRoleInfo");
		// The activity and level arguments are ignored; only the role is passed on.
		CheckGameRoleInfo.setGameRoleInfo(role);
	}
	/**
	 * Transaction id from the last successful event submission, read by checkPlayTime and by exit
	 * events. It is null until one arrives.
	 */
	String sessionId = null;

	String tag = ActivityAdapter.TAG;

	/**
	 * Threshold compared with the player duration in the extra-info result; the listeners show the
	 * exit dialog at or above it.
	 */
	int playTimeLimit = 90;
	/**
	 * Timer period in milliseconds: 1000 * 60 * 15 = 900000, which is 15 minutes.
	 */
	final int canStartPlayDur = 1000 * 60 * 15;

	public void checkPlayTime() {
		// Runs on the timer thread and queries extra info with the stored sessionId. Results go to
		// UserAdapter$11 and UserAdapter$12.
		Log.e(tag, "sessionId : " + sessionId);
		Games.getPlayersClient(activity, authHuaweiId).getPlayerExtraInfo(sessionId)
				.addOnSuccessListener(new UserAdapter$11(this))
				.addOnFailureListener(new UserAdapter$12(this));

	}

	/**
	 * 提交玩家事件：开始游戏或退出游戏
	 */
	public void submitPlayerEvent(Activity activity, boolean isExit) {
		PlayersClient client = Games.getPlayersClient(activity, authHuaweiId);
		UserInfo userInfo = getUserInfo(activity);
		// With no user signed in, the event is submitted with an empty player id.
		String pid = "";
		if (userInfo != null) {
			pid = userInfo.getUID();
		}
		Log.e(tag,"uid = " +  pid + " isExit " + isExit +  " sessionId " + sessionId);
		Task<String> eventTask = null;
		// GAMEEND needs a ready session, an exit request and a known id. For example, a logout
		// before any event succeeds falls to the else branch and begins a new event with a random
		// UUID.
		if (sessionReady && isExit && sessionId != null) {
			eventTask  = client.submitPlayerEvent(pid, sessionId, "GAMEEND");
		} else {
			eventTask = client.submitPlayerEvent(pid, UUID.randomUUID().toString(), "GAMEBEGIN");
		}
		if (eventTask != null) {
			eventTask.addOnSuccessListener(new UserAdapter$13(this))
					.addOnFailureListener(new UserAdapter$14(this));
		}
	}
	/**
	 * Set to true by UserAdapter$13 on success, or by UserAdapter$14 for certain failure codes. It
	 * is never set back to false here.
	 */
	boolean sessionReady = false;

	protected void checkAdult(final Activity activity, Player player) {
		// Queries with a null session id, unlike checkPlayTime, which passes the stored one.
		// UserAdapter$5 decides whether to start polling.
		Games.getPlayersClient(activity, authHuaweiId).getPlayerExtraInfo(null)
				.addOnSuccessListener(new UserAdapter$5(this))
				.addOnFailureListener(new UserAdapter$6(this));

	}


	/**
	 * Polling timer created by UserAdapter$5 or restartPlayTimeTimer. Each replacement cancels the
	 * previous one first.
	 */
	public Timer timer;

	/**
	 * Stops polling but keeps the reference. A cancelled Timer cannot schedule again, which is why
	 * every restart builds a new one.
	 */
	public void cancelCheck() {
		if (timer != null) {
			try {
				timer.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 重启定时器 默认15分钟一次
	 */
	private void restartPlayTimeTimer() {
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// A delay of 0 runs the first check immediately, then every 15 minutes.
		timer.schedule(new UserAdapter$9(this), 0, canStartPlayDur);
	}
	public void showDialog(int remainTime) {
		// Built on the activity stored by login. It cannot be dismissed by cancelling, so its one
		// button, handled by UserAdapter$10, is the only way out.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("游戏防沉迷提醒");
		builder.setMessage("体验时长已达" + remainTime + "分钟，系统强制退出游戏");
		builder.setCancelable(false);
		builder.setNegativeButton("退出游戏", new UserAdapter$10(this));
		builder.show();
	}

	/**
	 * Performs the same player lookup, with the same listener pair, that UserAdapter$1 and
	 * UserAdapter$3 perform inline.
	 */
	private void fetchCurrentPlayer(final Activity activity, AuthHuaweiId authHuaweiId) {
		Games.getPlayersClient(activity, authHuaweiId).getCurrentPlayer()
				.addOnSuccessListener(new UserAdapter$7(this, activity))
				.addOnFailureListener(new UserAdapter$8(this));
	}

	/**
	 * Reports whether the package manager knows the package. A NameNotFoundException or a null
	 * info result gives false.
	 */
	private static boolean isPackageInstalled(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		try {
			if (packageManager.getPackageInfo(packageName, PackageManager.GET_GIDS) == null) {
				return false;
			} else {
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
