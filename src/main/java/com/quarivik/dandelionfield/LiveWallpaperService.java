/*
 * Runs a dandelion-field live wallpaper on AndEngine. It draws a background sprite and a
 * foreground field sprite that can be wider than the screen, with circle and dandelion particle
 * layers between and above them. The engine calls onCreateEngineOptions, onCreateResources,
 * onCreateScene and onPopulateScene in that order. The camera built first is later bounded by the
 * background sprite, and textures are loaded into atlases before LoadResources builds sprites from
 * their regions. Horizontal drags pan the camera, touches feed the particle layers, and a quick
 * double tap opens Prefs. A per-frame handler rereads App's options and rebuilds everything when
 * the background or particle count changes.
 */
package com.quarivik.dandelionfield;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.torvinor.ParticleCircles;
import com.torvinor.ParticleDandelions;
import com.torvinor.SpriteDither;
import com.utils.MScene;
import com.utils.Utils;

import java.io.IOException;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;

public class LiveWallpaperService extends BaseLiveWallpaperService implements OnSharedPreferenceChangeListener, IOffsetsChanged {

	private static final String TAG = "!com.quarivik.dandelionfield";

	/**
	 * Background number and particle count as last applied; the per-frame handler compares them
	 * with App's current values to decide whether to reload.
	 */
	int prfBkg=0;
	int prfCount;

	/**
	 * Time in milliseconds of the last ACTION_DOWN that did not open Prefs, used to time double
	 * taps.
	 */
	long lastTouch = 0;

	/**
	 * Slots for texture atlases; AtlasesLoad fills slots 0 to 3 and, when freeing, unloads every
	 * non-null slot.
	 */
	BitmapTextureAtlas atlases [] = new BitmapTextureAtlas[15];
	
	private SmoothCamera mCamera;
	private MScene mScene;
	
	ITextureRegion regionBkg;
	ITextureRegion regionFront;
	ITextureRegion regionCircle;
	ITextureRegion regionDandelion;
	
	HUD mhud=new HUD();
	
	SpriteDither spriteBkg;
	SpriteDither spriteFront;
	
	ParticleCircles particleCircles;
	ParticleDandelions particleDandelions;

	 
	int screenWidth = 0;
    int screenHeight = 0;
    
    /**
     * -1 means no offset has been seen yet; _onOffsetsChanged replaces it with the first X offset
     * it receives.
     */
    float previousScreenOffset = -1.0f;
    boolean firstOnSurfaceChanged=true;
    
	
	/**
	 * Pans the camera a fixed 75 pixels per call, because secondsElapsed is always the one-second
	 * maximum; moveDistance only decides whether to move, and values below 0.1 are ignored.
	 * left=true raises the camera center X. The bounds enabled in LoadResources then limit how far
	 * the camera can go.
	 */
	@SuppressWarnings("deprecation")
	void smoothMoveSprites(boolean left, float moveDistance) {
		
		if (moveDistance<0.1f) return;
		
		float cameraX = this.mCamera.getCenterX();
		float cameraY = this.mCamera.getCenterY();

		final float speedPixelsPerSecond = 75;
		
		final float maximumSecondsElapsed = 1;
		float secondsElapsed = maximumSecondsElapsed;
		
			float pixelsToMove = speedPixelsPerSecond * secondsElapsed;
			
			if (left)
				cameraX += pixelsToMove;
			else
				cameraX -= pixelsToMove;
			this.mCamera.setCenter(cameraX, cameraY);
	}
	
	float time=0;
	
	float mTouchX=0, mTouchY=0; // last touch position
	int homeScreensCount = 0; // count of home screens
	int currHomeScreen = 0; // index of current home screen
		
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key) {
		
	}


	/**
	 * Every non-null event first sends the previously stored touch position to both particle
	 * layers. That position is shifted by how far the camera has panned from the screen center,
	 * and its Y is counted from the bottom. Only after that do DOWN and MOVE update the stored
	 * position.
	 */
	@Override
	public void _onTouch(MotionEvent event) {

		if (event!=null) {
		// Example: with width 1080 and camera center 1200, diffX is 660, so a stored touch at x
		// 100 reaches the particles at scene x 760.
		float diffX = (mCamera.getCenterX()-screenWidth/2);
		
	
		if (particleCircles!=null) particleCircles.touch(mTouchX + diffX, screenHeight - mTouchY);
		if (particleDandelions!=null) particleDandelions.touch(mTouchX + diffX, screenHeight - mTouchY);

		
		
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        	
        	mTouchX = event.getX();
        	mTouchY = event.getY();


    		long tmptime=System.currentTimeMillis();
    		// A second DOWN between 2 and 299 ms after lastTouch opens Prefs when double tap is
    		// enabled. lastTouch is not updated in that case, so the next tap is still timed from
    		// the earlier one.
    		if ((((tmptime-lastTouch)>1)) && ((tmptime-lastTouch)<300) && App.prfDoubleTap) {
    			Intent intent = new Intent(Intent.ACTION_MAIN);
    			intent.setClass(this.getApplicationContext(), Prefs.class);
    			// NEW_TASK is required because the activity is started from the service's
    			// application context, not from an activity.
    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			this.getApplicationContext().startActivity(intent);
    			
    			
    		}
    		else {
    			lastTouch = tmptime;
    		}
        	
          }
       
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            float mx = event.getX();
            float my = event.getY();

            float touchOffsetX = mx-mTouchX;
            
            // The drag is measured in screen widths times 5, so at width 1080 a step must exceed
            // about 21.6 pixels to pass the 0.1 threshold. Dragging left moves the camera right.
            if (touchOffsetX<0) smoothMoveSprites(true, (-1)* (touchOffsetX/(screenWidth))*5.0f);
            				else
            				smoothMoveSprites(false, (touchOffsetX/(screenWidth))*5.0f);
            
            // Storing the position after each move makes the next MOVE measure only the step since
            // this event.
            mTouchX = mx;
            mTouchY = my;
        }
        
		super._onTouch(event);
		}
	}
	
	
	/**
	 * Reads the display's pixel size; onSurfaceChanged later replaces these values with the
	 * surface size.
	 */
	void getScreenWidthHeight() {
	    DisplayMetrics dm = new DisplayMetrics();
	    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	    wm.getDefaultDisplay().getMetrics(dm);

	    screenWidth = dm.widthPixels;
	    screenHeight = dm.heightPixels;
	    
	}

	
	/**
	 * Builds the sprites and particle layers from the regions created by AtlasesLoad, so
	 * AtlasesLoad must run first. When freeRes is set, the old entities are removed with
	 * _freeEntities before rebuilding.
	 */
	void LoadResources(boolean freeRes) {

		if (freeRes) {mScene._freeEntities();}
		
		// The shorter screen side scales both particle layers.
		float smallDimension = screenWidth;
		if (screenWidth>screenHeight) smallDimension=screenHeight;
		
		float spriteHeight = screenHeight * 0.9f;
		// The front sprite is 90% of the screen height. Its width comes from the front region's
		// size through Utils.proportionalF and is never allowed below the screen width.
		float spriteWidth = Utils.proportionalF(regionFront.getHeight(), spriteHeight, regionFront.getWidth());
		if (spriteWidth < screenWidth) spriteWidth=screenWidth;
		spriteFront = new SpriteDither(screenWidth/2, spriteHeight/2, spriteWidth, spriteHeight, regionFront, getVertexBufferObjectManager());
		spriteFront.setZIndex(50);
		mScene.attachChild(spriteFront);

		spriteHeight = screenHeight;
		// The background reuses the front's width at full screen height, so both layers span the
		// same horizontal range.
		spriteBkg = new SpriteDither(screenWidth/2, screenHeight/2, spriteWidth, spriteHeight, regionBkg, getVertexBufferObjectManager());
		spriteBkg.setZIndex(0);
		mScene.attachChild(spriteBkg);

		// The sprite X is treated as its center, so the edges lie at X minus and plus half the
		// width. For example, screen width 1080 and sprite width 1600 give bounds -260 to 1340.
		float cameraBoundsLeft = spriteBkg.getX()-spriteBkg.getWidth()/2;
		float cameraBoundsRight = spriteBkg.getX()+spriteBkg.getWidth()/2;
		
		mCamera.setBoundsEnabled(true);
		// The top and bottom bounds are both half the screen height, so the camera can only pan
		// horizontally.
		mCamera.setBounds(cameraBoundsLeft,
				screenHeight/2, cameraBoundsRight, screenHeight/2);

		
		// The first argument is the shorter side divided by 800, e.g. 0.5 for a 400-pixel side.
		particleCircles = new ParticleCircles((smallDimension/800.0f), cameraBoundsLeft, cameraBoundsRight, screenHeight, regionCircle, getVertexBufferObjectManager());
		particleCircles.setZIndex(5);
		mScene.attachChild(particleCircles);
		

		prfCount = App.prfCount;
		// countKoef is the count relative to 50, so 25 gives 0.5. The dandelion layer is created
		// only when 50 times that factor truncates to more than zero, so a zero count adds no
		// layer.
		float countKoef=prfCount/50.0f;
		if (((int)(50 *countKoef))>0) {
		particleDandelions = new ParticleDandelions(countKoef, smallDimension, cameraBoundsLeft, cameraBoundsRight, screenHeight, regionDandelion, getVertexBufferObjectManager());
		particleDandelions.setZIndex(55);
		mScene.attachChild(particleDandelions);
		}
		
		// Z order is background 0, circles 5, front 50, dandelions 55; sortChildren applies it
		// once everything is attached.
		mScene.sortChildren();
		
	}

	
	/**
	 * Loads four images into atlases 0 to 3 and keeps their regions. When freeResources is set, it
	 * first detaches the scene entities and unloads and clears every existing atlas before
	 * creating new ones.
	 */
	void AtlasesLoad(boolean freeResources) {
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		if (freeResources) {
			
			mScene._freeEntities();

			
			for (int t=0; t<atlases.length; t++) {
				if (atlases[t]!=null) {
					atlases[t].unload();
					atlases[t].clearTextureAtlasSources();
					atlases[t]=null;
				}
				
			}
		}
		
		// Recording prfBkg here marks this background as applied for the per-frame check.
		prfBkg=App.prfBkg;
		int curAtlas=0;
		
		
		//Загрузка фона
			atlases[curAtlas] = new BitmapTextureAtlas(getTextureManager(), 1033, 878, TextureOptions.DEFAULT);
			
			// The background file is picked by number, e.g. prfBkg 3 loads bkg3.jpg. Each image
			// goes at 0,0 in its own fixed-size atlas, so it must fit that atlas.
			regionBkg = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlases[curAtlas], this, "bkg" +Integer.toString(prfBkg)+".jpg", 0, 0);
			
			atlases[curAtlas].load();
			curAtlas++;
			
			
		//Загрузка переднего плана
			atlases[curAtlas] = new BitmapTextureAtlas(getTextureManager(), 1581, 758, TextureOptions.DEFAULT);
			
			regionFront = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlases[curAtlas], this, "field.png", 0, 0);
			
			atlases[curAtlas].load();
			curAtlas++;
			
			//Загрузка кругов
				atlases[curAtlas] = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.DEFAULT);
				
				regionCircle = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlases[curAtlas], this, "circle.png", 0, 0);
				
				atlases[curAtlas].load();
				curAtlas++;
				
			//Загрузка частицы одуванчика
				atlases[curAtlas] = new BitmapTextureAtlas(getTextureManager(), 29, 42, TextureOptions.DEFAULT);
				
				regionDandelion = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlases[curAtlas], this, "elem.png", 0, 0);
				
				atlases[curAtlas].load();
				curAtlas++;
		
	}

	
	/**
	 * Loads App's state and options before reading the screen size and background number, then
	 * loads the atlases. The callback must be called for the engine to continue to scene creation.
	 */
	@Override
	public void onCreateResources( org.andengine.ui.IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {
		App.OnStart(this.getApplicationContext());
		App.getCommonOptions(this.getApplicationContext());
		
		getScreenWidthHeight();

		prfBkg = App.prfBkg;
		
		AtlasesLoad(false);
		
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	
	}

	
	@Override
	public void onCreateScene( org.andengine.ui.IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {

// Runs every frame, rereading App's options. When the background or count differs from what was
// applied, it reloads the atlases first and then the sprites, because LoadResources reads the new
// regions.
mEngine.registerUpdateHandler(new FPSLogger() {
			
			 @Override
			 
             public void reset() {
				 
             }

			 
			// reload textures and sprites when the preferences change
			@Override
			public void onUpdate(float pSecondsElapsed) {
		
				App.getCommonOptions(LiveWallpaperService.this);
				if ((App.prfBkg!=prfBkg) || (prfCount!=App.prfCount)) {
					
					AtlasesLoad(true);
					LoadResources(true);
					
				}
			}
		});
		
		
		mScene= new MScene();
		// The HUD is attached to the scene here and set on the camera in onCreateEngineOptions.
		mScene.attachChild(mhud);
		
		
		FPSLogger fps=new FPSLogger();
		getEngine().registerUpdateHandler(fps);
		
		
		pOnCreateSceneCallback.onCreateSceneFinished(mScene);
		
	}

	/**
	 * Runs before the resource and scene callbacks, so the camera created here exists for every
	 * later method.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		
		Log.d(TAG, "onCreateEngineOptions");
		
		getScreenWidthHeight();

		// With 35 as the X and Y velocity and 5 as the zoom factor, pans requested by
		// smoothMoveSprites glide toward their target rather than jump.
		float maxVelocity=35;

		
		// Изначальный зум
        mCamera = new SmoothCamera(0,0, screenWidth, screenHeight, maxVelocity, maxVelocity, 5.0f);
        // Центрируем камеру на экране
        mCamera.setCenterDirect(screenWidth/2, screenHeight/2);
        // Отслеживание изменений размеров экрана
        mCamera.setResizeOnSurfaceSizeChanged(true);
        mCamera.setHUD(mhud);
        mhud.setPosition(0,0);

		// ENGINE OPTIONS
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), mCamera);
	}

	
	/**
	 * Rebuilds the sprites only when the size differs from the stored one, e.g. after a rotation.
	 * In every case the camera surface is resized and re-centred, which undoes any pan.
	 */
	@Override
	public void onSurfaceChanged(GLState pGLState, final int pWidth, final int pHeight) {
		
		if ((screenWidth!=pWidth) || (screenHeight!=pHeight)) {
			
			screenWidth=pWidth;
			screenHeight=pHeight;
			
			LoadResources(true);
			
		}
		
		mCamera.setSurfaceSize(0,0,pWidth,pHeight);
		mCamera.setCenter(screenWidth/2, screenHeight/2);
		mhud.setPosition(0,0);
		super.onSurfaceChanged(pGLState, pWidth, pHeight);
	}
	
	
	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		
		// The first build goes into an empty scene, so nothing is freed.
		LoadResources(false);
		
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	


	@Override
	public void offsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {

	
	}
	
	
	/**
	 * With an offset step of 0.25 there are 1/0.25 + 1 = 5 home screens, and an offset of 0.5
	 * gives screen 2. A zero step skips the update, which avoids dividing by zero.
	 */
	public void _onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {

		
		if ((pXOffsetStep!=0)) {
			
			homeScreensCount = (int)(1.0f/pXOffsetStep) + 1;
			currHomeScreen = (int)(pXOffset/pXOffsetStep);
			
		}
		
		
		if (previousScreenOffset == -1) previousScreenOffset = pXOffset;
		
	}

}
