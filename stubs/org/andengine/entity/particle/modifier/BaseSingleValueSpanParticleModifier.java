// Stand-in for AndEngine: sets a value that goes linearly from one end to the other over a span of the particle's age.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public abstract class BaseSingleValueSpanParticleModifier<T extends Entity> implements IParticleModifier<T> {
	private final float mFromTime, mToTime, mFromValue, mToValue;

	public BaseSingleValueSpanParticleModifier(float pFromTime, float pToTime, float pFromValue, float pToValue) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	protected abstract void onSetValue(T pEntity, float pValue);

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		onSetValue(pParticle.getEntity(), mFromValue);
	}

	@Override
	public void onUpdateParticle(Particle<T> pParticle) {
		float progress = Math.max(0, Math.min(1, (pParticle.getLifeTime() - mFromTime) / (mToTime - mFromTime)));
		onSetValue(pParticle.getEntity(), mFromValue + progress * (mToValue - mFromValue));
	}
}
