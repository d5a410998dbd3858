// Stand-in for AndEngine: scales each particle, at random between the two ends.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class ScaleParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	private final float mMinScale, mMaxScale;

	public ScaleParticleInitializer(float pScale) {
		this(pScale, pScale);
	}

	public ScaleParticleInitializer(float pMinScale, float pMaxScale) {
		mMinScale = pMinScale;
		mMaxScale = pMaxScale;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getEntity().setScale(mMinScale + (float) Math.random() * (mMaxScale - mMinScale));
	}
}
