/*
 * Checks PushService's reminder schedule against a controlled clock. setUp replaces
 * PushService.timer with a Timer that only records the task, delay and period, then starts the
 * service, so each test runs the task by hand through runAt at chosen days and times. The asserts
 * set the rules: one reminder per window per day, with windows at 12–13, 18–19 and 22–23; the last
 * post recorded as JSON in quickPushRecord.txt; nothing posted outside a window or over an
 * unreadable record; and cleanAllNotification cancelling everything and nulling the timer.
 */
package com.jalvirio.igame.aw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

	private MainActivity activity;
	private File record;
	private NotificationManager manager;
	private TimerTask task;
	private long delay;
	private long period;

	@Before
	public void setUp() {
		activity = LaunchApp.launch();
		record = new File(activity.getFilesDir(), "quickPushRecord.txt");
		manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Keeps the scheduled task, so each test runs it at the hours it sets.
		PushService.timer = new Timer() {
			@Override
			public void schedule(TimerTask scheduled, long delayMillis, long periodMillis) {
				task = scheduled;
				delay = delayMillis;
				period = periodMillis;
			}
		};
		// Has to come after the timer swap, because starting the service schedules on
		// PushService.timer, and the fake captures the task that runAt needs.
		startService();
	}

	@After
	public void tearDown() {
		// PushService's state is static, so the reminders and the timer are cleared here to keep
		// them from carrying over into the next test.
		PushService.cleanAllNotification();
	}

	private void startService() {
		PushService.addNotification(0, "ticker", "title", "text");
		Robolectric.buildService(PushService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
	}

	/**
	 * Sets Robolectric's clock to the given local day and time, runs one tick of the captured
	 * task, and returns every active notification, so counts add up across calls within a test.
	 */
	private List<Notification> runAt(int day, int hour, int minute) throws InterruptedException {
		// The notification id is the wall clock's millisecond: two posts must not share one.
		Thread.sleep(2);
		SystemClock.setCurrentTimeMillis(new GregorianCalendar(2026, Calendar.DECEMBER, day, hour, minute).getTimeInMillis());
		task.run();
		return shadowOf(manager).getAllNotifications();
	}

	private String readRecord() throws IOException {
		return new String(Files.readAllBytes(record.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void postsReminderAtOnceWhenNoRecord() throws Exception {
		// First check at once, then one check every minute.
		assertEquals(0, delay);
		assertEquals(60 * 1000, period);

		List<Notification> posted = runAt(10, 12, 30);
		assertEquals(1, posted.size());
		Notification notification = posted.get(0);
		assertEquals(activity.getString(R.string.push_title), notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(activity.getString(R.string.push_content), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(activity.getString(R.string.app_name), notification.tickerText.toString());
		assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// The record's lines are separated by CRLF; a single post must leave exactly one JSON line
		// holding that post's day, hour and minute.
		String[] lines = readRecord().split("\r\n");
		assertEquals(1, lines.length);
		JSONObject json = new JSONObject(lines[0]);
		assertEquals(10, json.getInt("day"));
		assertEquals(12, json.getInt("hour"));
		assertEquals(30, json.getInt("minute"));
	}

	@Test
	public void postsOncePerWindowEachDay() throws Exception {
		// day, hour, minute, posts so far: each window is checked against both of its hours.
		int[][] steps = { { 10, 12, 0, 1 }, { 10, 13, 59, 1 }, { 10, 19, 0, 2 }, { 10, 19, 30, 2 }, { 10, 22, 0, 3 },
				{ 10, 23, 59, 3 }, { 11, 13, 0, 4 }, { 11, 13, 30, 4 }, { 11, 18, 0, 5 }, { 11, 18, 30, 5 },
				{ 11, 23, 0, 6 }, { 11, 23, 30, 6 }, { 12, 18, 5, 7 }, { 13, 22, 5, 8 } };
		// For example, {10, 13, 59, 1}: 13:59 is still inside the noon window already used on day
		// 10, so the count stays at 1; {12, 18, 5, 7} shows that a new day opens each window
		// again.
		for (int[] step : steps) {
			assertEquals(step[0] + " " + step[1] + ":" + step[2], step[3], runAt(step[0], step[1], step[2]).size());
		}
		// After the last step, the record's object names day 13, the day of the latest post.
		assertEquals(13, new JSONObject(readRecord().trim()).getInt("day"));
	}

	@Test
	public void postsNothingOutsideWindowsOrOnBadRecord() throws Exception {
		// 14:00 falls between windows, so nothing posts and no record file is created.
		assertEquals(0, runAt(10, 14, 0).size());
		assertEquals(false, record.exists());

		// An unparsable record stops posting even inside the noon window, and the file is left as
		// it was.
		FileWriter writer = new FileWriter(record);
		writer.write("not json");
		writer.close();
		assertEquals(0, runAt(10, 12, 0).size());
		assertEquals("not json", readRecord());
	}

	@Test
	public void cleanAllCancelsNotificationsAndStopsTimer() throws Exception {
		assertEquals(1, runAt(10, 12, 0).size());
		// At 14:00 the task posts nothing, and the noon reminder stays.
		assertEquals(1, runAt(10, 14, 0).size());
		// Kept so the test can show that a restart builds a new Timer instead of reusing this one.
		Timer stopped = PushService.timer;

		PushService.cleanAllNotification();
		assertEquals(0, shadowOf(manager).getAllNotifications().size());
		assertNull(PushService.timer);

		// Restarting through addNotification and the service must create a new timer.
		startService();
		assertNotNull(PushService.timer);
		assertNotSame(stopped, PushService.timer);
	}
}
