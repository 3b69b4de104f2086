/*
 * Tests SdkAdapter's bridge between the channel SDK and QuickSDK's notifiers. setUp launches the
 * app, clears the shared event list and installs fresh Notifiers, so each test compares only the
 * events it caused. The channel's login and logout are simulated by calling the listeners that
 * init registers with HuosdkManager.
 */
package com.quicksdk.apiadapter.kuyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.sdk.HuosdkManager;
import com.jalvirio.igame.aw.LaunchApp;
import com.jalvirio.igame.aw.LaunchApp.Notifier;
import com.jalvirio.igame.aw.MainActivity;
import com.quicksdk.QuickSDK;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkAdapterTest {

	private MainActivity activity;
	private SdkAdapter adapter;

	@Before
	public void setUp() {
		activity = LaunchApp.launch();
		adapter = SdkAdapter.getInstance();
		// events is static and shared between tests, so it is emptied before each one.
		Notifier.events.clear();
		setNotifiers(true);
	}

	/**
	 * Passing false sets all four notifiers to null, to check that the adapter copes when they are
	 * missing.
	 */
	private void setNotifiers(boolean set) {
		QuickSDK.getInstance().setInitNotifier(set ? new Notifier("init") : null);
		QuickSDK.getInstance().setExitNotifier(set ? new Notifier("exit") : null);
		QuickSDK.getInstance().setLoginNotifier(set ? new Notifier("login") : null);
		QuickSDK.getInstance().setLogoutNotifier(set ? new Notifier("logout") : null);
	}

	/** What the channel SDK does when its user logs in, fails to, and logs out. */
	private void channelLoginAndLogout() {
		HuosdkManager.getInstance().getLoginListener().loginSuccess("42", "player", "token-1");
		HuosdkManager.getInstance().getLoginListener().loginError("wrong password");
		HuosdkManager.getInstance().getLogoutListener().logoutSuccess();
	}

	@Test
	public void initReportsSuccess() {
		adapter.init(activity);
		assertEquals(Arrays.asList("init success"), Notifier.events);
	}

	@Test
	public void initFailuresReachInitNotifier() {
		// Called directly, without init, to show that an error message passes through unchanged as
		// "init failed network down".
		new InitListener(adapter).initError("network down");
		assertEquals(Arrays.asList("init failed network down"), Notifier.events);

		Notifier.events.clear();
		// A null activity makes init fail: the NullPointerException is expected to be reported to
		// ExCollector under INIT and also passed on as an init failure to the notifier.
		adapter.init(null);
		assertEquals(1, Notifier.events.size());
		assertTrue(Notifier.events.get(0).startsWith("init failed "));
		assertEquals(1, ShadowLog.getLogsForTag("ExCollector").size());
		assertEquals("INIT", ShadowLog.getLogsForTag("ExCollector").get(0).msg);
		assertTrue(ShadowLog.getLogsForTag("ExCollector").get(0).throwable instanceof NullPointerException);
	}

	@Test
	public void channelLoginAndLogoutReachNotifiers() {
		adapter.init(activity);
		Notifier.events.clear();
		// Events are expected in the same order the channel callbacks fire.
		channelLoginAndLogout();
		assertEquals(Arrays.asList("login success 42 player token-1", "login failed wrong password", "logout success"),
				Notifier.events);
	}

	@Test
	public void exitReportsSuccessWithoutDialog() {
		// The adapter shows no exit dialog of its own, so exit is expected to report success
		// straight to the exit notifier.
		assertFalse(adapter.isShowExitDialog());
		adapter.exit(activity);
		assertEquals(Arrays.asList("exit success"), Notifier.events);
	}

	@Test
	public void adapterInfoAsWritten() {
		// The adapter returns fixed strings here, and checkUpdate is expected to notify nothing.
		assertEquals("7.2", adapter.getChannelSdkVersion());
		assertEquals("1", adapter.getSdkSubVersion());
		adapter.checkUpdate(activity);
		assertTrue(Notifier.events.isEmpty());
	}

	@Test
	public void nothingIsThrownWithoutNotifiers() {
		// With every notifier null, all paths, including the failing init(null), must run without
		// throwing and record nothing.
		setNotifiers(false);
		adapter.init(activity);
		adapter.init(null);
		channelLoginAndLogout();
		adapter.exit(activity);
		assertTrue(Notifier.events.isEmpty());
	}
}
