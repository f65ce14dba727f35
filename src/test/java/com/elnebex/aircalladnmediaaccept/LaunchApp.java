package com.elnebex.aircalladnmediaaccept;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: plays the host's part under Robolectric. It starts the manifest's launcher activity,
 * lets the clock run, follows each activity that the app starts and prints each screen's activity
 * with the texts it shows. Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName());
		ActivityController<? extends Activity> previous = null;
		while (intent != null) {
			Class<? extends Activity> type = Class.forName(
					intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric
					.buildActivity(type, intent).setup();
			// As Android does, a finished screen goes once the next one shows.
			if (previous != null && previous.get().isFinishing()) {
				previous.pause().stop().destroy();
			}
			previous = controller;
			System.out.println("== " + type.getSimpleName());
			print(controller.get().getWindow().getDecorView());

			// Lets the clock run until the screen starts another, or for 10 s.
			intent = null;
			for (int second = 0; intent == null && second < 10; second++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				intent = shadowOf(controller.get()).getNextStartedActivity();
			}
		}
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
