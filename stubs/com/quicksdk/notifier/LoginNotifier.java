package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's login notifier (an outside SDK no registry serves).
 */
public interface LoginNotifier {
	void onSuccess(String uid, String userName, String token);

	void onFailed(String message, String trace);
}
