/*
 * Robolectric tests of the launcher activity: its three buttons, forwarding of pause and resume to
 * AdColony, the live wallpaper preview with its fallbacks, and the video ad behind Rate. setUp
 * builds and resumes a fresh activity for each test, and click triggers buttons by id.
 */
package com.quarivik.dandelionfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Button;

import com.jirbo.adcolony.AdColony;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		activity = controller.get();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	static int adsShown() {
		// The AdColony stub logs one line under this tag for each ad it shows, so the number of
		// those lines is the number of ads shown.
		return ShadowLog.getLogsForTag("AdColony").size();
	}

	@Test
	public void opensWithThreeButtonsAndNoAd() {
		assertEquals("Set wallpaper", ((Button) activity.findViewById(R.id.buttonSet)).getText().toString());
		assertEquals("Rate", ((Button) activity.findViewById(R.id.buttonRate)).getText().toString());
		assertEquals("Exit", ((Button) activity.findViewById(R.id.buttonExit)).getText().toString());
		assertEquals(0, adsShown());
		// Pausing must clear AdColony's activity, and resuming must set it back to this one.
		controller.pause();
		assertNull(AdColony.currentActivity);
		controller.resume();
		assertSame(activity, AdColony.currentActivity);
	}

	@Test
	public void setWallpaperOpensPreview() {
		click(R.id.buttonSet);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// This action with the component extra is the framework's preview screen for one given
		// live wallpaper; opening it also finishes the activity.
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
		assertEquals(new ComponentName(activity, LiveWallpaperService.class),
				intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setWallpaperFallsBackToChooserThenError() throws Exception {
		// With activity checking on, starting an intent that nothing resolves throws. Here neither
		// the preview nor a chooser resolves, so the activity shows an error toast and stays open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(R.id.buttonSet);
		assertEquals("The wallpaper could not be set", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		ComponentName chooser = new ComponentName("android", "LiveWallpaperChooser");
		// Registering a chooser with the DEFAULT category, which implicit activity starts require,
		// lets the fallback succeed: it opens the list, tells the user what to pick and finishes.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(chooser);
		IntentFilter filter = new IntentFilter(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(chooser, filter);
		click(R.id.buttonSet);
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals("Choose Dandelion Field from the list", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateShowsVideoAd() {
		click(R.id.buttonRate);
		assertEquals(1, adsShown());
	}

	@Test
	public void exitFinishes() {
		click(R.id.buttonExit);
		assertTrue(activity.isFinishing());
	}
}
