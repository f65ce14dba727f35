/*
 * Checks Prefrences: both air switches read true by default, each setter changes only its own
 * switch, and dpToPx scales by screen density with rounding.
 */
package com.elnebex.aircalladnmediaaccept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefrencesTest {

	/**
	 * Each test gets a fresh application, so the default values hold at the start of the test.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void settingsAreOnUntilTurnedOffAndKeptApart() {
		assertTrue(Prefrences.getIsAirCallReceiveOn(context));
		assertTrue(Prefrences.getIsAirMusicChangeOn(context));

		Prefrences.setIsAirCallReceiveOn(context, false);
		assertFalse(Prefrences.getIsAirCallReceiveOn(context));
		assertTrue(Prefrences.getIsAirMusicChangeOn(context));

		Prefrences.setIsAirCallReceiveOn(context, true);
		Prefrences.setIsAirMusicChangeOn(context, false);
		assertTrue(Prefrences.getIsAirCallReceiveOn(context));
		assertFalse(Prefrences.getIsAirMusicChangeOn(context));

		Prefrences.setIsAirMusicChangeOn(context, true);
		assertTrue(Prefrences.getIsAirMusicChangeOn(context));
	}

	@Test
	public void dpToPxUsesTheDensityRounded() {
		// 3 dp at density 1.5 is 4.5 px, so the expected 5 shows rounding; truncation would give
		// 4.
		context.getResources().getDisplayMetrics().density = 1.5f;
		assertEquals(5, Prefrences.dpToPx(context, 3));
	}
}
