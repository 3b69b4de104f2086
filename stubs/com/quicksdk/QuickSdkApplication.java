package com.quicksdk;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for QuickSDK's Application (an outside SDK no registry serves): its setup only logs.
 */
public class QuickSdkApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("QuickSDK", "application created");
	}
}
