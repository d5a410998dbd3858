/*
 * Robolectric tests of the settings screen and of App's preference helpers. They check which
 * preferences Prefs shows, that the wallpaper's metadata points to Prefs, that values stored
 * through the screen are what App.getCommonOptions reads, the throttled reload with its defaults,
 * and the opt-in and run-count records. setUp resets App's static fields, so each test starts from
 * a first load.
 */
package com.quarivik.dandelionfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

	/** Robolectric keeps static fields between tests. */
	static void resetApp() {
		App.prfDoubleTap = true;
		App.onStartRuunedinThisApp = false;
		App.wasWriteCount = false;
		App.sharedPref = null;
		// Zero makes the next getCommonOptions call reload at once, whatever the interval.
		App.lastPrefsLoad = 0;
		App.prfBkg = 0;
		App.prfCount = 0;
	}

	Context context = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

	@Before
	public void setUp() {
		resetApp();
	}

	/** Opens the settings as the wallpaper's double tap does. */
	PrefsFragment open() {
		Intent intent = new Intent(Intent.ACTION_MAIN).setClass(context, Prefs.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Prefs prefs = Robolectric.buildActivity(Prefs.class, intent).setup().get();
		return (PrefsFragment) prefs.getFragmentManager().findFragmentById(android.R.id.content);
	}

	void click(PrefsFragment fragment, String key) {
		PreferenceScreen screen = fragment.getPreferenceScreen();
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			// Invokes the screen's item-click handler at that row's index, as a tap on the row
			// would.
			if (screen.getPreference(i).getKey().equals(key)) screen.onItemClick(null, null, i, 0);
		}
	}

	@Test
	public void opensWithPreferencesAndShowsAds() {
		PrefsFragment fragment = open();
		for (String key : new String[] { "prfBkg", "prfDoubleTap", "prfCount", "prfSendMail" }) {
			assertNotNull(key, fragment.findPreference(key));
		}
		// Opening the screen shows one ad, and tapping prfSendMail shows a second.
		assertEquals(1, MainActivityTest.adsShown());
		click(fragment, "prfSendMail");
		assertEquals(2, MainActivityTest.adsShown());
	}

	@Test
	public void wallpaperPickerOpensSettings() throws Exception {
		Intent wallpapers = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
		// WallpaperInfo parses the service's wallpaper metadata; its settings activity is what the
		// system picker opens for this wallpaper.
		WallpaperInfo info = new WallpaperInfo(context, context.getPackageManager().queryIntentServices(wallpapers, PackageManager.GET_META_DATA).get(0));
		assertEquals(LiveWallpaperService.class.getName(), info.getServiceName());
		assertEquals(Prefs.class.getName(), info.getSettingsActivity());
	}

	@Test
	public void storedSettingsAreWhatAppReads() {
		PrefsFragment fragment = open();
		((ListPreference) fragment.findPreference("prfBkg")).setValue("1");
		// Tapping the checkbox turns prfDoubleTap from its default true to false. Tapping prfCount
		// opens the seek bar dialog, and OK persists progress 0 through onDialogClosed.
		click(fragment, "prfDoubleTap");
		click(fragment, "prfCount");
		SeekBarPreference count = (SeekBarPreference) fragment.findPreference("prfCount");
		count.seekBar.setProgress(0);
		((AlertDialog) count.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		App.getCommonOptions(context);
		assertEquals(1, App.prfBkg);
		assertEquals(0, App.prfCount);
		assertFalse(App.prfDoubleTap);
	}

	@Test
	public void settingsReloadAtMostEveryFiveSecondsAndBadBackgroundIsDefault() {
		prefs.edit().putString("prfBkg", "sky").commit();
		App.getCommonOptions(context);
		// "sky" is not a number, so prfBkg falls back to 0, and an unset prfCount reads as 50.
		assertEquals(0, App.prfBkg);
		assertEquals(50, App.prfCount);

		prefs.edit().putString("prfBkg", "1").commit();
		App.getCommonOptions(context);
		assertEquals(0, App.prfBkg);
		// The second call came within the interval and kept the cached 0. Moving lastPrefsLoad
		// back by one interval makes the third call reload and see 1.
		App.lastPrefsLoad -= App.MIN_BEFORE_LOAD_INTERWAL;
		App.getCommonOptions(context);
		assertEquals(1, App.prfBkg);
	}

	@Test
	public void optInFlagsAndRunCount() {
		assertFalse(App.checkIsOptIn(context, "video"));
		App.writeOptIn(context, "video");
		assertTrue(App.checkIsOptIn(context, "video"));
		assertFalse(App.checkIsOptIn(context, "other"));

		// Before any write, isSecondRun is false. The first WriteRunCount stores 1 and returns
		// false, and wasWriteCount blocks a repeat in the same run, so the count stays 1. Clearing
		// that flag, as a new process would, lets the next call store 2 and return true.
		assertFalse(App.isSecondRun(context));
		assertFalse(App.WriteRunCount(context));
		assertTrue(App.isSecondRun(context));
		assertFalse(App.WriteRunCount(context));
		assertEquals(1, prefs.getInt("prfRunCount", 0));
		App.wasWriteCount = false;
		assertTrue(App.WriteRunCount(context));
		assertEquals(2, prefs.getInt("prfRunCount", 0));
	}
}
