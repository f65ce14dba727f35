/*
 * Drives the launch chain on Robolectric's main-looper clock. LoadingAppActivity starts the splash
 * 5 s in, the splash starts help 2 s later, and a loading screen closed early starts nothing.
 */
package com.elnebex.aircalladnmediaaccept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchChainTest {

	@Test
	public void loadingGoesThroughTheAdToSplashThenSplashOpensHelp() {
		Activity loading = Robolectric.buildActivity(LoadingAppActivity.class).setup().get();
		// Just before the 5 s mark nothing has been started yet.
		idle(4900);
		assertNull(shadowOf(loading).getNextStartedActivity());
		// The ad loaded after 1 s; at 5 s it is shown and its close starts the app.
		idle(100);
		assertStarted(SplashScreenActivity.class, loading);

		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// At 1900 ms the splash's 2000 ms delay has not run, so the splash has not finished.
		idle(1900);
		assertFalse(splash.isFinishing());
		idle(100);
		assertStarted(HelpActivity.class, splash);
	}

	@Test
	public void closingTheLoadingScreenEarlyStartsNothingLater() {
		ActivityController<LoadingAppActivity> loading = Robolectric
				.buildActivity(LoadingAppActivity.class).setup();
		idle(2000);
		// The activity is finished and destroyed at 2 s, before the 5 s mark, so nothing may be
		// started afterwards.
		loading.get().finish();
		loading.pause().stop().destroy();
		idle(5000);
		assertNull(shadowOf(loading.get()).getNextStartedActivity());
	}

	private static void idle(long millis) {
		// idleFor moves the paused looper's clock forward and runs each task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void assertStarted(Class<?> next, Activity from) {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(next.getName(), started.getComponent().getClassName());
		assertTrue(from.isFinishing());
	}
}
