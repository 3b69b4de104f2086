/*
 * Forwards channel login callbacks to QuickSDK's login notifier, reading the notifier again on
 * each call so a notifier set later still receives them; the constructor keeps neither argument.
 */
package com.quicksdk.apiadapter.kuyou;

import android.app.Activity;
import android.util.Log;

import com.game.sdk.listener.OnLoginListener;
import com.quicksdk.QuickSDK;

/**
 * Hands the channel SDK's login result to QuickSDK's login notifier, skipped when it is null.
 */
public class LoginListener implements OnLoginListener {

	public LoginListener(SdkAdapter adapter, Activity activity) {
	}

	@Override
	public void loginSuccess(String uid, String userName, String token) {
		Log.d(ActivityAdapter.TAG, "login successed");
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onSuccess(uid, userName, token);
		}
	}

	@Override
	public void loginError(String msg) {
		Log.e(ActivityAdapter.TAG, "login failed:" + msg);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			// A null message becomes an empty string and the trace is always empty, so the
			// notifier never gets null from here.
			QuickSDK.getInstance().getLoginNotifier().onFailed(msg == null ? "" : msg, "");
		}
	}
}
