// Stand-in for AndEngine: gives random points of a rectangle around its centre.
package org.andengine.entity.particle.emitter;

public class RectangleParticleEmitter {
	private final float mCenterX, mCenterY, mWidth, mHeight;

	public RectangleParticleEmitter(float pCenterX, float pCenterY, float pWidth, float pHeight) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float[] getPositionOffset() {
		return new float[] { mCenterX + ((float) Math.random() - 0.5f) * mWidth, mCenterY + ((float) Math.random() - 0.5f) * mHeight };
	}
}
