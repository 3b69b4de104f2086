/*
 * Application subclass whose startup is left wholly to QuickSdkApplication.
 */
package com.jalvirio.igame.aw;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
