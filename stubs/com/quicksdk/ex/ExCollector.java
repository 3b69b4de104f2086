package com.quicksdk.ex;

import android.util.Log;

/**
 * Stand-in for QuickSDK's error collector (an outside SDK no registry serves): logs each error.
 */
public class ExCollector {
	public static void reportError(Throwable throwable, ExNode node) {
		Log.e("ExCollector", node.name(), throwable);
	}
}
