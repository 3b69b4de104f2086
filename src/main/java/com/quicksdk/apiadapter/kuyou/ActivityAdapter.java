package com.quicksdk.apiadapter.kuyou;

/**
 * Holds the adapter's log tag.
 */
public class ActivityAdapter {
	// sdk日志打印的tag
	public static String TAG = "kuyou";
}
