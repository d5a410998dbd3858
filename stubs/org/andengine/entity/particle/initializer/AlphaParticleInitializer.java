// Stand-in for AndEngine.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

/**
 * Fixed alpha only; AndEngine also offers a random range.
 */
public class AlphaParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	private final float mAlpha;

	public AlphaParticleInitializer(float pAlpha) {
		mAlpha = pAlpha;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getEntity().setAlpha(mAlpha);
	}
}
