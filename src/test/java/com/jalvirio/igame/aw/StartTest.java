/*
 * Checks that Robolectric built the application as a GameApplication and that MainActivity's
 * onCreate stored the launched instance in mSelf.
 */
package com.jalvirio.igame.aw;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensMainActivityUnderGameApplication() {
		MainActivity activity = LaunchApp.launch();
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
		assertSame(activity, MainActivity.mSelf);
	}
}
