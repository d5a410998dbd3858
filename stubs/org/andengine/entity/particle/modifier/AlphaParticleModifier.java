// Stand-in for AndEngine.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;

/**
 * Unlike AndEngine, this stub sets clamped values even outside the span.
 */
public class AlphaParticleModifier<T extends Entity> extends BaseSingleValueSpanParticleModifier<T> {
	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
		super(pFromTime, pToTime, pFromAlpha, pToAlpha);
	}

	@Override
	protected void onSetValue(T pEntity, float pAlpha) {
		pEntity.setAlpha(pAlpha);
	}
}
