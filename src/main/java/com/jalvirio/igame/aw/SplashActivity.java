/*
 * Launcher entry that starts MainActivity and finishes itself straight away.
 */
package com.jalvirio.igame.aw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher activity: opens MainActivity and closes.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MainActivity.class));
		// Finishing right after startActivity keeps the splash off the back stack, so Back from
		// MainActivity does not return to it.
		finish();
	}
}
