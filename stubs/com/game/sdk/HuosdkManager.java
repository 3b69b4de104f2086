package com.game.sdk;

import android.app.Activity;
import android.util.Log;

import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;

/**
 * Stand-in for the channel SDK (a sign-in service no registry serves): init reports success, and
 * the last login and logout listeners added are kept for the channel's own login and logout.
 */
public class HuosdkManager {
	private static final HuosdkManager INSTANCE = new HuosdkManager();

	private boolean directLogin;
	private OnLoginListener loginListener;
	private OnLogoutListener logoutListener;

	public static HuosdkManager getInstance() {
		return INSTANCE;
	}

	public void setDirectLogin(boolean directLogin) {
		this.directLogin = directLogin;
	}

	public void initSdk(Activity activity, OnInitSdkListener listener) {
		Log.d("HuosdkManager", "init " + activity.getApplicationContext().getPackageName() + " directLogin=" + directLogin);
		listener.initSuccess();
	}

	public void addLoginListener(OnLoginListener loginListener) {
		this.loginListener = loginListener;
	}

	public void addLogoutListener(OnLogoutListener logoutListener) {
		this.logoutListener = logoutListener;
	}

	public OnLoginListener getLoginListener() {
		return loginListener;
	}

	public OnLogoutListener getLogoutListener() {
		return logoutListener;
	}
}
