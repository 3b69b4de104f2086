package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's init notifier (an outside SDK no registry serves).
 */
public interface InitNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
