package com.game.sdk.listener;

/**
 * Stand-in for the channel SDK's login listener (a sign-in service no registry serves).
 */
public interface OnLoginListener {
	void loginSuccess(String uid, String userName, String token);

	void loginError(String msg);
}
