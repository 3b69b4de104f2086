/*
 * Robolectric harness that boots the app the way a launcher would, then drives it once. launch()
 * finds the manifest's launcher activity, runs it, and builds MainActivity from the Intent it
 * started; the other tests reuse launch() and Notifier. start() queues a reminder, runs
 * PushService, prints and then clears any posted notifications, and finally installs Notifiers in
 * QuickSDK before driving SdkAdapter's init and exit.
 */
package com.jalvirio.igame.aw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.kuyou.SdkAdapter;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric: mvn -q test -Dtest=LaunchApp. Then does the game scripts' part
 * (reminders) and QuickSDK's part (the channel adapter), printing what runs.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	/** A QuickSDK notifier that prints each result and keeps it in events. */
	public static class Notifier implements InitNotifier, ExitNotifier, LoginNotifier, LogoutNotifier {
		/**
		 * Static, so it is shared by every Notifier and every test in the run; tests that assert
		 * on it must clear it first.
		 */
		public static final List<String> events = new ArrayList<String>();
		private final String name;

		public Notifier(String name) {
			this.name = name;
		}

		private void report(String event) {
			System.out.println(event);
			events.add(event);
		}

		public void onSuccess() {
			report(name + " success");
		}

		/**
		 * For uid 42, user player and token token-1 this records "login success 42 player
		 * token-1".
		 */
		public void onSuccess(String uid, String userName, String token) {
			report(name + " success " + uid + " " + userName + " " + token);
		}

		/**
		 * The trace argument is dropped; only the message is recorded.
		 */
		public void onFailed(String message, String trace) {
			report(name + " failed " + message);
		}
	}

	/** Launches the manifest's launcher activity and the activity it opens. */
	public static MainActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// resolveActivity returns null when no activity answers MAIN/LAUNCHER in this package, and
		// this line then throws NullPointerException.
		String launcher = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
		System.out.println("application: " + app.getClass().getName() + ", launcher: " + launcher);
		try {
			// setup() takes the activity through its creation lifecycle, so onCreate runs and the
			// shadow records its startActivity call.
			Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main).setup().get();
			// Null if the launcher started nothing, which would make the next line throw.
			Intent next = shadowOf(splash).getNextStartedActivity();
			System.out.println("launcher opens: " + next.getComponent().getClassName());
			return Robolectric.buildActivity(MainActivity.class, next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void start() throws InterruptedException {
		MainActivity activity = launch();
		System.out.println("MainActivity.mSelf set: " + (MainActivity.mSelf == activity));

		// Sets Robolectric's clock to real time, so whether a reminder posts depends on the actual
		// current hour, as the printed output shows.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		PushService.addNotification(0, "ticker", "title", "text");
		// The Intent that addNotification started through the activity is taken from the shadow,
		// and the service is created and started from it by hand.
		Robolectric.buildService(PushService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
		// The real Timer runs its first check on its own thread immediately (PushServiceTest
		// expects a delay of 0); the sleep lets that check finish before the notifications are
		// read.
		Thread.sleep(1000);
		List<Notification> posted = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		for (Notification n : posted) {
			System.out.println("reminder posted: " + n.extras.getString(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
		if (posted.isEmpty()) {
			System.out.println("no reminder due at this hour");
		}
		// Cancels the reminders and drops the timer, so the check does not keep firing after the
		// test.
		PushService.cleanAllNotification();
		System.out.println("reminders cleared");

		// Notifiers go in before init and exit so that both results are printed.
		QuickSDK.getInstance().setInitNotifier(new Notifier("init"));
		QuickSDK.getInstance().setExitNotifier(new Notifier("exit"));
		QuickSDK.getInstance().setLoginNotifier(new Notifier("login"));
		QuickSDK.getInstance().setLogoutNotifier(new Notifier("logout"));
		SdkAdapter.getInstance().init(activity);
		System.out.println("isShowExitDialog: " + SdkAdapter.getInstance().isShowExitDialog());
		SdkAdapter.getInstance().exit(activity);
	}
}
