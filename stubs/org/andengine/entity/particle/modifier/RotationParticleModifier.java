// Stand-in for AndEngine.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;

/**
 * Unlike AndEngine, this stub sets clamped values even outside the span.
 */
public class RotationParticleModifier<T extends Entity> extends BaseSingleValueSpanParticleModifier<T> {
	public RotationParticleModifier(float pFromTime, float pToTime, float pFromRotation, float pToRotation) {
		super(pFromTime, pToTime, pFromRotation, pToRotation);
	}

	@Override
	protected void onSetValue(T pEntity, float pRotation) {
		pEntity.setRotation(pRotation);
	}
}
