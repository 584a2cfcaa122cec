package com.alneria.notifier;

/**
 * 切换账号结果通知. A switch ends in a sign-in of the new account, so it is told as a login is.
 */
public interface SwitchAccountNotifier extends LoginNotifier {
}
