package com.quicksdk.apiadapter;

import android.app.Activity;

/**
 * Stand-in for QuickSDK's channel adapter interface (an outside SDK no registry serves).
 */
public interface ISdkAdapter {
	boolean isShowExitDialog();

	void init(Activity activity);

	String getChannelSdkVersion();

	String getSdkSubVersion();

	void exit(Activity activity);

	void checkUpdate(Activity activity);
}
