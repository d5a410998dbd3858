// Stand-in for AndEngine: a particle's entity, velocity, age and lifetime, with the scatter speeds that the project's engine build added.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;

/**
 * Velocity alone moves the entity; AndEngine's physics handler, with its acceleration and angular
 * velocity, is absent here.
 */
public class Particle<T extends Entity> {
	private final T mEntity;
	private float mVelocityX, mVelocityY, mLifeTime, mExpireTime;
	private boolean mExpired;

	public float scater_speed_x;
	public float scater_speed_y;

	public Particle(T pEntity) {
		mEntity = pEntity;
	}

	public T getEntity() {
		return mEntity;
	}

	public float getLifeTime() {
		return mLifeTime;
	}

	public void setExpireTime(float pExpireTime) {
		mExpireTime = pExpireTime;
	}

	public boolean isExpired() {
		return mExpired;
	}

	public void setExpired(boolean pExpired) {
		mExpired = pExpired;
	}

	public void setVelocity(float pVelocityX, float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	void onUpdate(float pSecondsElapsed) {
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
		mLifeTime += pSecondsElapsed;
		if (mExpireTime > 0 && mLifeTime >= mExpireTime) mExpired = true;
	}
}
