/*
 * Game activity that stores itself in mSelf on every onCreate, so mSelf is null until the first
 * creation and then holds the latest instance.
 */
package com.jalvirio.igame.aw;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's main activity. mSelf is the Context that PushService's static calls use.
 */
public class MainActivity extends Activity {

	public static MainActivity mSelf = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSelf = this;
	}
}
