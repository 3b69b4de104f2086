package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's exit notifier (an outside SDK no registry serves).
 */
public interface ExitNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
