// Stand-in for AndEngine: a camera whose centre moves toward its target at a maximum speed.
package org.andengine.engine.camera;

public class SmoothCamera extends Camera {
	private final float mMaxVelocityX, mMaxVelocityY;
	private float mTargetCenterX, mTargetCenterY;

	/**
	 * pMaxZoomFactorChange is ignored: this stub has no zoom, unlike AndEngine's SmoothCamera,
	 * which also eases the zoom.
	 */
	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	@Override
	public void setCenter(float pCenterX, float pCenterY) {
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}

	public void setCenterDirect(float pCenterX, float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.setCenter(getCenterX() + step(mTargetCenterX - getCenterX(), mMaxVelocityX * pSecondsElapsed),
				getCenterY() + step(mTargetCenterY - getCenterY(), mMaxVelocityY * pSecondsElapsed));
	}

	private static float step(float pDistance, float pMaxStep) {
		return Math.max(-pMaxStep, Math.min(pMaxStep, pDistance));
	}
}
