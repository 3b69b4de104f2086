package com.game.sdk.listener;

/**
 * Stand-in for the channel SDK's init listener (a sign-in service no registry serves).
 */
public interface OnInitSdkListener {
	void initSuccess();

	void initError(String msg);
}
