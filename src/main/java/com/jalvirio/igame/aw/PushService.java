/*
 * Runs a once-a-minute check in a started service and posts a notification during the hour windows
 * 12–13, 18–19 and 22–23, at most once per window per day of month. The last shown time is kept as
 * one JSON line in quickPushRecord.txt in the app's files directory. readPushRecord loads it into
 * lastPushTime and reports whether the file exists, and writePushRecord replaces it, so each check
 * must read before it writes. The static helpers reach the system through MainActivity.mSelf.
 */
package com.jalvirio.igame.aw;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.Time;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service {

	public static final String TAG = "com.jalvirio.igame.aw.PushService";
	/**
	 * Shared by every start of the service. cleanAllNotification cancels and nulls it because a
	 * cancelled Timer rejects new tasks, so onStartCommand must then build a fresh one.
	 */
	static Timer timer = null;

	/**
	 * Null until readPushRecord first runs, which is why each check reads before it writes.
	 */
	private List<String> lastPushTime = null;

	/**
	 * Needs MainActivity.mSelf to be set; it also stops every scheduled check until the service is
	 * started again.
	 */
	public static void cleanAllNotification() {
		NotificationManager notificationManager = (NotificationManager) MainActivity.mSelf
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();

		if (null != timer) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Each call starts the service, and each start adds one more repeating check to the shared
	 * timer.
	 */
	public static void addNotification(int delayTime, String tickerText, String contentTitle, String contentText) {
		Intent intent = new Intent(MainActivity.mSelf, PushService.class);
		intent.putExtra("delayTime", delayTime);
		intent.putExtra("tickerText", tickerText);
		intent.putExtra("contentTitle", contentTitle);
		intent.putExtra("contentText", contentText);
		MainActivity.mSelf.startService(intent);
	}

	@Override
	public void onCreate() {

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A zero delay runs the first check at once; after that the task repeats every 60,000 ms.
		long delay = 0;
		long periodRepeat = 1000 * 60;
		if (timer == null) {
			timer = new Timer();
		}
		// checks every minute whether a stamina reminder is due and shows it at most once per time slot per day
		TimerTask task = new TimerTask() {
			public void run() {
				boolean isRecordEmpty = false;

				Time today = new Time();
				today.setToNow();

				// Hours outside the three windows do nothing. Inside a window a notification shows
				// when the record file is missing, the stored day of month differs from today, or
				// the stored hour is outside this window. For example, at 12:30 on day 7 a record
				// of day 7, hour 12 suppresses it, while a record of day 6, hour 22 lets it show
				// and is replaced by day 7, hour 12, minute 30.
				switch (today.hour) {
				case 12:
				case 13:
					isRecordEmpty = readPushRecord();
					if (isRecordEmpty) {
						doShowNotification("中午12:00 - 14:00可领取体力");
						writePushRecord(today.monthDay, today.hour, today.minute);
					} else {
						try {
							JSONObject jsonObj = new JSONObject(lastPushTime.get(0));
							// Day and hour were written as numbers, and getString returns them as
							// text such as "12", which the string comparisons below expect.
							String lastPushDay = jsonObj.getString("day");
							String lastPushHour = jsonObj.getString("hour");
							if (lastPushDay.equals(String.valueOf(today.monthDay))) {
								if (lastPushHour.equals("12") || lastPushHour.equals("13")) {
								} else {
									doShowNotification("中午12:00 - 14:00可领取体力");
									writePushRecord(today.monthDay, today.hour, today.minute);
								}
							} else {
								doShowNotification("中午12:00 - 14:00可领取体力");
								writePushRecord(today.monthDay, today.hour, today.minute);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case 18:
				case 19:
					isRecordEmpty = readPushRecord();
					if (isRecordEmpty) {
						doShowNotification("晚上18:00 - 20:00可领取体力");
						writePushRecord(today.monthDay, today.hour, today.minute);
					} else {
						try {
							JSONObject jsonObj = new JSONObject(lastPushTime.get(0));
							String lastPushDay = jsonObj.getString("day");
							String lastPushHour = jsonObj.getString("hour");
							if (lastPushDay.equals(String.valueOf(today.monthDay))) {
								if (lastPushHour.equals("18") || lastPushHour.equals("19")) {
								} else {
									doShowNotification("晚上18:00 - 20:00可领取体力");
									writePushRecord(today.monthDay, today.hour, today.minute);
								}
							} else {
								doShowNotification("晚上18:00 - 20:00可领取体力");
								writePushRecord(today.monthDay, today.hour, today.minute);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case 22:
				case 23:
					isRecordEmpty = readPushRecord();
					if (isRecordEmpty) {
						doShowNotification("晚上22:00 - 00:00可领取体力");
						writePushRecord(today.monthDay, today.hour, today.minute);
					} else {
						try {
							JSONObject jsonObj = new JSONObject(lastPushTime.get(0));
							String lastPushDay = jsonObj.getString("day");
							String lastPushHour = jsonObj.getString("hour");
							if (lastPushDay.equals(String.valueOf(today.monthDay))) {
								if (lastPushHour.equals("22") || lastPushHour.equals("23")) {
								} else {
									doShowNotification("晚上22:00 - 00:00可领取体力");
									writePushRecord(today.monthDay, today.hour, today.minute);
								}
							} else {
								doShowNotification("晚上22:00 - 00:00可领取体力");
								writePushRecord(today.monthDay, today.hour, today.minute);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				}
			}
		};

		timer.schedule(task, delay, periodRepeat);

		return super.onStartCommand(intent, flags, startId);
	}

	@SuppressLint("NewApi")
	private void doShowNotification(String contentDes) {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(this);
		Intent intent = new Intent(this, SplashActivity.class);
		// Tapping the notification opens SplashActivity.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

		builder.setContentIntent(pendingIntent);
		// The icon and texts are found by resource name at run time, so the app must define
		// drawable app_icon and strings app_name, push_title and push_content.
		builder.setSmallIcon(getApplicationContext().getResources().getIdentifier("app_icon", "drawable",
				getApplicationContext().getPackageName()));
		builder.setTicker(getResources().getString(getApplicationContext().getResources().getIdentifier("app_name",
				"string", getApplicationContext().getPackageName())));

		String pushTitle = getResources().getString(getApplicationContext().getResources().getIdentifier("push_title",
				"string", getApplicationContext().getPackageName()));
		String pushContent = getResources().getString(getApplicationContext().getResources().getIdentifier(
				"push_content", "string", getApplicationContext().getPackageName()));

		builder.setContentText(pushContent);
		builder.setContentTitle(pushTitle);

		// Auto-cancel removes the notification once tapped; DEFAULT_ALL adds the default sound,
		// vibration and lights.
		builder.setAutoCancel(true);
		builder.setDefaults(Notification.DEFAULT_ALL);

		Notification notification = builder.build();

		// The current time truncated to int serves as the id, so each notification normally gets a
		// fresh id and stays beside earlier ones instead of replacing them.
		int notifyId = (int) System.currentTimeMillis();
		manager.notify(notifyId, notification);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private boolean readPushRecord() {
		// Returns true only when the file is missing; an I/O failure is printed and leaves false.
		boolean isEmpty = false;
		lastPushTime = new ArrayList<String>();

		try {
			String filePath = getFilesDir().getPath() + "/" + "quickPushRecord" + ".txt";
			File file = new File(filePath);
			if (file.exists()) {
				int read = 0;
				FileReader fr = new FileReader(file);
				String recordText = "";
				while ((read = fr.read()) != -1) {
					recordText += (char) read;
				}
				// Lines end in \r\n as writePushRecord writes them; split drops the trailing empty
				// piece, so one record line gives a single entry.
				String[] recordLines = recordText.split("\r\n");
				for (int i = 0; i < recordLines.length; i++) {
					lastPushTime.add(recordLines[i]);
				}
				fr.close();
			} else {
				isEmpty = true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isEmpty;
	}

	private void writePushRecord(int pushDay, int pushHour, int pushMinute) {
		JSONObject jsonRecord = new JSONObject();
		try {
			jsonRecord.put("day", pushDay);
			jsonRecord.put("hour", pushHour);
			jsonRecord.put("minute", pushMinute);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String pushRecord = jsonRecord.toString();

		// only the latest record is kept
		if (1 == lastPushTime.size()) {
			// Removing the sole earlier entry before adding leaves exactly one line when the list
			// held zero or one.
			lastPushTime.remove(lastPushTime.get(0));
		}
		lastPushTime.add(pushRecord);

		try {
			String filePath = getFilesDir().getPath() + "/" + "quickPushRecord" + ".txt";
			File file = new File(filePath);
			// Deleting and recreating the file before opening it in append mode makes this a full
			// rewrite, not an append to old content.
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			file.setWritable(true);
			FileWriter fw = new FileWriter(file, true);

			for (int i = 0; i < lastPushTime.size(); i++) {
				fw.write(lastPushTime.get(i));
				// Each entry gets the \r\n terminator that readPushRecord splits on.
				fw.write("\r\n");
			}

			fw.flush();
			fw.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
