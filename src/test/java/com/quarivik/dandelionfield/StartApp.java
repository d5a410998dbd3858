/*
 * Plays both the launcher and the wallpaper host under Robolectric and prints what appears. It
 * prints the launcher buttons' labels, then each scene layer with its z-index (plus the live
 * particle count for particle systems), then the camera centre.
 */
package com.quarivik.dandelionfield;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.widget.Button;

import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: Robolectric plays the launcher and the wallpaper host, and this prints what a
 * person would see. The README's start command runs it; the plain test command does not.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		for (int id : new int[] { R.id.buttonSet, R.id.buttonRate, R.id.buttonExit }) {
			System.out.println("Button: " + ((Button) activity.findViewById(id)).getText());
		}

		LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		// Uses the screen size the service holds after create() rather than a fixed size, so the
		// printed scene matches that size.
		engine.onSurfaceChanged(null, 0, service.screenWidth, service.screenHeight);
		engine.onVisibilityChanged(true);
		// Five seconds of looper time lets frames run, so particles have spawned before the count
		// is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		Scene scene = service.getEngine().getScene();
		System.out.println("Wallpaper " + service.screenWidth + "x" + service.screenHeight + ", scene:");
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity layer = (Entity) scene.getChildByIndex(i);
			// Layers are named by identity against the service's sprite fields; any other layer
			// shows its class name.
			String name = layer == service.spriteBkg ? "background" : layer == service.spriteFront ? "field (front)" : layer.getClass().getSimpleName();
			System.out.println("  " + name + ", z-index " + layer.getZIndex()
					+ (layer instanceof BatchedSpriteParticleSystem ? ", particles alive: " + layer.getChildCount() : ""));
		}
		Camera camera = service.getEngine().getCamera();
		System.out.println("Camera centre: " + camera.getCenterX() + ", " + camera.getCenterY());
	}
}
