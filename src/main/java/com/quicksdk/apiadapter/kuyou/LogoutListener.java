/*
 * Forwards the channel SDK's logout success to QuickSDK's logout notifier, which is looked up on
 * each call; the constructor ignores its adapter argument.
 */
package com.quicksdk.apiadapter.kuyou;

import android.util.Log;

import com.game.sdk.listener.OnLogoutListener;
import com.quicksdk.QuickSDK;

/**
 * Hands the channel SDK's logout to QuickSDK's logout notifier, skipped when it is null.
 */
public class LogoutListener implements OnLogoutListener {

	public LogoutListener(SdkAdapter adapter) {
	}

	@Override
	public void logoutSuccess() {
		Log.d(ActivityAdapter.TAG, "logout successed");
		// Without a notifier, the logout is only logged.
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}
}
