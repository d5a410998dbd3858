// Stand-in for AndEngine: a camera whose centre, with bounds enabled, keeps the view inside the bounds.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	private float mCenterX, mCenterY, mWidth, mHeight;
	private boolean mBoundsEnabled, mResizeOnSurfaceSizeChanged;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth / 2;
		mCenterY = pY + pHeight / 2;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		if (mBoundsEnabled) {
			mCenterX = bound(mCenterX, mBoundsXMin, mBoundsXMax, mWidth);
			mCenterY = bound(mCenterY, mBoundsYMin, mBoundsYMax, mHeight);
		}
	}

	private static float bound(float pCenter, float pMin, float pMax, float pSize) {
		if (pMax - pMin < pSize) return (pMin + pMax) / 2;
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}

	public void setBounds(float pXMin, float pYMin, float pXMax, float pYMax) {
		mBoundsXMin = pXMin;
		mBoundsYMin = pYMin;
		mBoundsXMax = pXMax;
		mBoundsYMax = pYMax;
	}

	public void setResizeOnSurfaceSizeChanged(boolean pResizeOnSurfaceSizeChanged) {
		mResizeOnSurfaceSizeChanged = pResizeOnSurfaceSizeChanged;
	}

	public void setSurfaceSize(int pX, int pY, int pWidth, int pHeight) {
		if (mResizeOnSurfaceSizeChanged) {
			mWidth = pWidth;
			mHeight = pHeight;
		}
	}

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
	}

	/**
	 * This does nothing here, so the HUD is never updated; AndEngine's camera updates its HUD and
	 * any chase entity each frame.
	 */
	public void onUpdate(float pSecondsElapsed) {
	}
}
