package com.game.sdk.listener;

/**
 * Stand-in for the channel SDK's logout listener (a sign-in service no registry serves).
 */
public interface OnLogoutListener {
	void logoutSuccess();
}
