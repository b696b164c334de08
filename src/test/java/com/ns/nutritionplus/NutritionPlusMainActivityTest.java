/*
 * Robolectric tests for the splash screen, which shows a text view reading "NutritionPlus" and
 * then starts the main list screen from its splash thread. The tests steer that thread through its
 * _active and _splashTime fields. Clearing _active leads to the main screen, and a short
 * _splashTime lets the wait expire. Destroying the splash before clearing _active must start
 * nothing. Each test polls or sleeps for the intent because it is started outside the test's own
 * flow.
 */
package com.ns.nutritionplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NutritionPlusMainActivityTest {

	/** Waits up to 5 s for the splash thread's intent, then destroys the splash. */
	private Intent awaitMainScreen(ActivityController<NutritionPlusMainActivity> controller)
			throws InterruptedException {
		Intent next = null;
		// Fifty polls of 100 ms each give the 5 s limit, and the loop stops at the first intent it
		// sees.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(controller.get()).getNextStartedActivity();
		}
		controller.destroy();
		return next;
	}

	@Test
	public void showsSplashThenOpensMainScreenOnceCleared() throws Exception {
		ActivityController<NutritionPlusMainActivity> controller =
				Robolectric.buildActivity(NutritionPlusMainActivity.class).setup();
		NutritionPlusMainActivity splash = controller.get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals("NutritionPlus", ((TextView) content.getChildAt(0)).getText().toString());
		assertFalse(splash.isFinishing());
		// Set after setup, so the splash is already showing; the test then expects the splash to
		// finish itself and open the main screen.
		splash._active = false;
		Intent next = awaitMainScreen(controller);
		assertTrue(splash.isFinishing());
		assertEquals(NutritionPlusActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void opensMainScreenAfterSplashTime() throws Exception {
		ActivityController<NutritionPlusMainActivity> controller =
				Robolectric.buildActivity(NutritionPlusMainActivity.class);
		// Set before setup() so the shorter time is already in place when the splash starts.
		controller.get()._splashTime = 300;
		controller.setup();
		Intent next = awaitMainScreen(controller);
		assertEquals(NutritionPlusActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void leavingSplashEarlyOpensNoMainScreen() throws Exception {
		ActivityController<NutritionPlusMainActivity> controller =
				Robolectric.buildActivity(NutritionPlusMainActivity.class).setup();
		// The full teardown runs before _active is cleared, so the splash is already gone when its
		// thread would otherwise move on.
		controller.pause().stop().destroy();
		controller.get()._active = false;
		// Waits one second, then requires that no intent was started after the early destroy.
		Thread.sleep(1000);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
