/*
 * Robolectric tests that drive LiveWallpaperService through the engine callbacks a wallpaper host
 * sends, then check the scene, camera and particles it builds. setUp resets App's static settings,
 * start() creates the service on a 720x1280 surface, and run() advances the main looper's clock so
 * that frames and posted work execute. The other helpers act on the service and engine fields,
 * which each call to start() replaces.
 */
package com.quarivik.dandelionfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

	LiveWallpaperService service;
	WallpaperService.Engine engine;

	@Before
	public void setUp() {
		// App caches settings in static fields, so without this reset a preference written in an
		// earlier test would stay in effect.
		PrefsTest.resetApp();
	}

	/** Starts the wallpaper as the host does, on a 720x1280 surface, and runs frames until the camera has settled. */
	void start() {
		service = Robolectric.buildService(LiveWallpaperService.class).create().get();
		engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		// A 720 px wide surface gives the camera a half-width of 360, and a 1280 px height gives a
		// centre Y of 640; the pan and push tests rely on both numbers.
		engine.onSurfaceChanged(null, 0, 720, 1280);
		engine.onVisibilityChanged(true);
		run(6000);
	}

	void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	Camera camera() {
		return service.getEngine().getCamera();
	}

	@Test
	public void startBuildsLayersAndParticles() {
		start();
		Scene scene = service.getEngine().getScene();
		// Children are expected in ascending z-index order, so the dandelions are drawn last, over
		// the field.
		assertEquals(4, scene.getChildCount());
		assertSame(service.spriteBkg, scene.getChildByIndex(0));
		assertSame(service.particleCircles, scene.getChildByIndex(1));
		assertSame(service.spriteFront, scene.getChildByIndex(2));
		assertSame(service.particleDandelions, scene.getChildByIndex(3));
		int[] zIndexes = { 0, 5, 50, 55 };
		for (int i = 0; i < 4; i++) assertEquals(zIndexes[i], scene.getChildByIndex(i).getZIndex());
		assertTrue(service.particleCircles.getChildCount() > 0);
		assertTrue(service.particleDandelions.getChildCount() > 0);
	}

	@Test
	public void countZeroShowsNoDandelions() {
		// A count of 0 means the dandelion system is not built at all: its field stays null and
		// the scene has three layers.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("prfCount", 0).commit();
		start();
		assertNull(service.particleDandelions);
		assertEquals(3, service.getEngine().getScene().getChildCount());
	}

	@Test
	public void dragPansCameraWithinBackground() {
		start();
		float center = camera().getCenterX();
		// A 100 px drag to the left moves the camera centre 75 px to the right, which is three
		// quarters of the finger distance in the opposite direction; run gives SmoothCamera time
		// to reach its target.
		touch(MotionEvent.ACTION_DOWN, 400, 600);
		touch(MotionEvent.ACTION_MOVE, 300, 600);
		run(3000);
		assertEquals(center + 75, camera().getCenterX(), 0.01f);
		touch(MotionEvent.ACTION_MOVE, 400, 600);
		run(3000);
		assertEquals(center, camera().getCenterX(), 0.01f);
		touch(MotionEvent.ACTION_MOVE, 410, 600);
		run(3000);
		assertEquals(center, camera().getCenterX(), 0.01f);

		// Stub entity positions are centres, so these are the background's edges. Twenty drags of
		// +75 are more than enough, and the centre must stop at right - 360, where the 720 px view
		// meets that edge. Forty drags back cross the whole span to left + 360.
		float left = service.spriteBkg.getX() - service.spriteBkg.getWidth() / 2;
		float right = service.spriteBkg.getX() + service.spriteBkg.getWidth() / 2;
		for (int step = 0; step < 20; step++) {
			touch(MotionEvent.ACTION_DOWN, 700, 600);
			touch(MotionEvent.ACTION_MOVE, 600, 600);
			run(2500);
		}
		assertEquals(right - 360, camera().getCenterX(), 0.01f);
		for (int step = 0; step < 40; step++) {
			touch(MotionEvent.ACTION_DOWN, 100, 600);
			touch(MotionEvent.ACTION_MOVE, 200, 600);
			run(2500);
		}
		assertEquals(left + 360, camera().getCenterX(), 0.01f);
		assertEquals(640, camera().getCenterY(), 0.01f);
	}

	/**
	 * The keys are the particle entities themselves, so snapshots match up by particle; particles
	 * spawned or expired in between have no key.
	 */
	Map<IEntity, float[]> positions(Entity system) {
		Map<IEntity, float[]> positions = new HashMap<IEntity, float[]>();
		for (int i = 0; i < system.getChildCount(); i++) {
			Entity particle = (Entity) system.getChildByIndex(i);
			positions.put(particle, new float[] { particle.getX(), particle.getY() });
		}
		return positions;
	}

	@Test
	public void touchPushesParticlesAway() {
		start();
		Entity circles = service.particleCircles;
		Map<IEntity, float[]> before = positions(circles);
		run(16);
		Map<IEntity, float[]> still = positions(circles);
		float touchX = camera().getCenterX(), touchY = 640;
		touch(MotionEvent.ACTION_DOWN, 360, 640);
		touch(MotionEvent.ACTION_MOVE, 360, 640);
		run(16);
		Map<IEntity, float[]> pushed = positions(circles);
		run(3000);
		Map<IEntity, float[]> later = positions(circles);
		run(16);
		Map<IEntity, float[]> calm = positions(circles);

		int checked = 0;
		for (IEntity particle : before.keySet()) {
			if (!pushed.containsKey(particle) || !calm.containsKey(particle)) continue;
			float[] a = before.get(particle), b = still.get(particle), c = pushed.get(particle);
			float driftX = b[0] - a[0], driftY = b[1] - a[1];
			// Subtracting the untouched frame's drift leaves only the push. A particle 200 px from
			// the touch expects min(1, 1000/200) = 1 in X, pointing away from the touch, and
			// min(1, 100/200) = 0.5 in Y.
			float pushX = c[0] - b[0] - driftX, pushY = c[1] - b[1] - driftY;
			float distance = (float) Math.hypot(b[0] - touchX, b[1] - touchY);
			assertEquals(Math.signum(b[0] - touchX), Math.signum(pushX), 0);
			assertEquals(Math.min(1f, 1000f / distance), Math.abs(pushX), 0.01f);
			assertEquals(Math.min(1f, 100f / distance), Math.abs(pushY), 0.01f);
			// Three seconds later a frame again moves the particle by its original drift, so the
			// push does not persist.
			assertEquals(driftX, calm.get(particle)[0] - later.get(particle)[0], 0.01f);
			checked++;
		}
		assertTrue(checked > 0);
	}

	/** App reads the clock, not the host's frame time: the taps are apart in real time. */
	void doubleTap() throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		Thread.sleep(100);
		touch(MotionEvent.ACTION_DOWN, 100, 100);
	}

	@Test
	public void doubleTapOpensSettingsWhenEnabled() throws InterruptedException {
		start();
		doubleTap();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Prefs.class.getName(), intent.getComponent().getClassName());
		// Android requires FLAG_ACTIVITY_NEW_TASK when a non-activity context, such as this
		// service, starts an activity.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Clearing lastPrefsLoad lets the second start read prfDoubleTap = false at once, rather
		// than after App's reload interval.
		PrefsTest.resetApp();
		PreferenceManager.getDefaultSharedPreferences(service).edit().putBoolean("prfDoubleTap", false).commit();
		start();
		doubleTap();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void changedSettingsReloadTexturesAndScene() throws InterruptedException {
		start();
		assertEquals(64, service.regionBkg.getWidth(), 0);
		Entity circles = service.particleCircles;
		PreferenceManager.getDefaultSharedPreferences(service).edit().putString("prfBkg", "1").putInt("prfCount", 25).commit();
		// App times reloads by the real clock, so 5 s must really pass before the changed values
		// are read. Background 1 then gives a 48 px wide region instead of 64 px.
		Thread.sleep(5000);
		run(100);
		assertEquals(48, service.regionBkg.getWidth(), 0);
		assertEquals(25, service.prfCount);
		assertNotSame(circles, service.particleCircles);
		assertSame(service.particleDandelions, service.getEngine().getScene().getChildByIndex(3));
	}

	@Test
	public void surfaceSizeChangeRebuildsScene() {
		start();
		Entity background = service.spriteBkg;
		engine.onSurfaceChanged(null, 0, 1280, 720);
		assertNotSame(background, service.spriteBkg);
		assertEquals(720, service.spriteBkg.getHeight(), 0);
		assertEquals(4, service.getEngine().getScene().getChildCount());

		run(10000);
		background = service.spriteBkg;
		touch(MotionEvent.ACTION_DOWN, 700, 300);
		touch(MotionEvent.ACTION_MOVE, 600, 300);
		run(3000);
		assertEquals(715, camera().getCenterX(), 0.01f);
		// Reporting the same 1280x720 size again keeps the background but returns the camera from
		// 715 to 640, half of 1280, where it was before the drag.
		engine.onSurfaceChanged(null, 0, 1280, 720);
		run(3000);
		assertSame(background, service.spriteBkg);
		assertEquals(640, camera().getCenterX(), 0.01f);
	}

	@Test
	public void offsetsGiveHomeScreens() {
		start();
		// A step of 0.25 means offsets 0, 0.25, 0.5, 0.75 and 1, so there are 5 home screens, and
		// offset 0.5 is screen 2 counting from 0. A later step of 0 leaves both values as they
		// were.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		assertEquals(5, service.homeScreensCount);
		assertEquals(2, service.currHomeScreen);
		engine.onOffsetsChanged(0.5f, 0, 0, 0, 0, 0);
		assertEquals(5, service.homeScreensCount);
		assertEquals(2, service.currHomeScreen);
	}
}
