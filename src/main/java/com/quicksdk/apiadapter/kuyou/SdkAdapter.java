/*
 * Connects the QuickSDK adapter interface to HuosdkManager, the channel SDK. init switches on
 * direct login and registers init, login and logout listeners that are given this adapter.
 * Outcomes go to the init or exit notifier held by QuickSDK, when one is set. Exceptions are
 * reported to ExCollector with the stage they occurred in, then passed to the failure methods,
 * which log the full stack trace. Exit reports success at once, and isShowExitDialog reports
 * false.
 */
package com.quicksdk.apiadapter.kuyou;

import android.app.Activity;
import android.util.Log;

import com.game.sdk.HuosdkManager;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {
	// sdk日志打印的tag
	private static String TAG = ActivityAdapter.TAG;

	// whether the exit dialog should be shown
	private boolean showExitDialog = false;

	public static SdkAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	/**
	 * 判断当前接入平台是否有退出框
	 * 
	 * @return 返回true表示该平台有自己的退出框,反之则没有
	 * */
	@Override
	public boolean isShowExitDialog() {
		return showExitDialog;
	}

	/**
	 * 初始化渠道SDK并设置登录、登出监听; activity参数为游戏主Activity;
	 * 
	 * @param activity
	 * */
	@Override
	public void init(Activity activity) {
		Log.d(TAG, "init");

		// Any exception during setup is reported under the INIT stage and turned into an init
		// failure, so the game learns of it through the init notifier.
		try {

			// 是否直接进行登陆，true表示是，false表示否
			HuosdkManager.getInstance().setDirectLogin(true);

			// 初始化游戏
			HuosdkManager.getInstance().initSdk(activity, new InitListener(SdkAdapter.this));

			// 设置登录监听
			HuosdkManager.getInstance().addLoginListener(new LoginListener(SdkAdapter.this, activity));

			// 设置登出监听
			HuosdkManager.getInstance().addLogoutListener(new LogoutListener(SdkAdapter.this));

		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}

	}

	/**
	 * 初始化成功后执行
	 * */
	public void initSuccessed() {
		Log.d(TAG, "init successed");
		// Without a registered notifier the outcome is only logged.
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	/**
	 * 初始化失败后执行
	 * */
	public void initFailed(Throwable throwable) {
		Log.e(TAG, "init failed");
		printThrowableInfo(throwable);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			// getMessage may be null here, unlike the String overload, which substitutes an empty
			// string.
			QuickSDK.getInstance().getInitNotifier().onFailed(throwable.getMessage(), "");
		}
	}

	public void initFailed(String message) {
		Log.e(TAG, "init failed:" + message);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onFailed(message == null ? "" : message, "");
		}
	}

	/**
	 * 获取渠道版本号
	 * */
	@Override
	public String getChannelSdkVersion() {
		return "7.2";// 渠道SDK版本
	}

	/**
	 * 获取当前所接入sdk版本号
	 * */
	@Override
	public String getSdkSubVersion() {
		return "1";
	}

	/**
	 * 退出时直接通知退出成功
	 */
	@Override
	public void exit(Activity activity) {
		Log.d(TAG, "exit");
		try {
			// No channel exit step runs; success goes straight to the exit notifier, and a failure
			// in that callback is reported under EXIT.
			exitSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.EXIT);
			exitFailed(e);
		}

	}

	/**
	 * 退出成功后执行
	 */
	public void exitSuccessed() {
		Log.d(TAG, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}

	/**
	 * 退出失败后执行
	 */
	public void exitFailed(String msg) {
		Log.e(TAG, "exit failed :" + msg);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onFailed(msg == null ? "" : msg, "");
		}
	}

	public void exitFailed(Throwable throwable) {
		Log.e(TAG, "exit failed");
		printThrowableInfo(throwable);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onFailed(throwable.getMessage(), "");
		}
	}

	/**
	 * 检查更新
	 */
	@Override
	public void checkUpdate(Activity activity) {
	}

	/**
	 * 打印异常信息
	 */
	public static void printThrowableInfo(Throwable throwable) {
		Log.e(TAG, "====printThrowableInfo begin====");
		// The stack trace is written to a string first so it can go to Log.e under this adapter's
		// tag instead of standard error.
		StringWriter stringWriter = new StringWriter();
		PrintWriter pw = new PrintWriter(stringWriter);
		throwable.printStackTrace(pw);
		Log.e(TAG, stringWriter.toString());
		Log.e(TAG, "====printThrowableInfo end====");
	}
}
