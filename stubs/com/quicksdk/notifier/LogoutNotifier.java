package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's logout notifier (an outside SDK no registry serves).
 */
public interface LogoutNotifier {
	void onSuccess();
}
