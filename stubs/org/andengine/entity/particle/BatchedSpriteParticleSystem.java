// Stand-in for AndEngine: spawns sprite particles in an emitter, moves and ages them, and drops the expired ones.
// The live particles are also this entity's children.
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem extends Entity {
	private final RectangleParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<IParticleInitializer<UncoloredSprite>> mParticleInitializers = new ArrayList<IParticleInitializer<UncoloredSprite>>();
	private final ArrayList<IParticleModifier<UncoloredSprite>> mParticleModifiers = new ArrayList<IParticleModifier<UncoloredSprite>>();
	private float mParticlesDueToSpawn;

	protected final Particle<UncoloredSprite>[] mParticles;
	protected int mParticlesAlive;

	@SuppressWarnings("unchecked")
	public BatchedSpriteParticleSystem(RectangleParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticles = new Particle[pParticlesMaximum];
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void addParticleInitializer(IParticleInitializer<UncoloredSprite> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(IParticleModifier<UncoloredSprite> pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mParticlesDueToSpawn += (mRateMinimum + (float) Math.random() * (mRateMaximum - mRateMinimum)) * pSecondsElapsed;
		int particlesToSpawn = Math.min(mParticles.length - mParticlesAlive, (int) mParticlesDueToSpawn);
		mParticlesDueToSpawn -= particlesToSpawn;
		for (int i = 0; i < particlesToSpawn; i++) {
			spawnParticle();
		}
		for (int i = mParticlesAlive - 1; i >= 0; i--) {
			Particle<UncoloredSprite> particle = mParticles[i];
			particle.onUpdate(pSecondsElapsed);
			for (IParticleModifier<UncoloredSprite> particleModifier : mParticleModifiers) {
				particleModifier.onUpdateParticle(particle);
			}
			if (particle.isExpired()) {
				detachChild(particle.getEntity());
				mParticlesAlive--;
				mParticles[i] = mParticles[mParticlesAlive];
				mParticles[mParticlesAlive] = null;
			}
		}
	}

	private void spawnParticle() {
		float[] position = mParticleEmitter.getPositionOffset();
		// Each spawn builds a new sprite and expired ones are dropped, whereas AndEngine reuses
		// expired particles.
		Particle<UncoloredSprite> particle = new Particle<UncoloredSprite>(new UncoloredSprite(position[0], position[1], mTextureRegion, mVertexBufferObjectManager));
		for (IParticleInitializer<UncoloredSprite> particleInitializer : mParticleInitializers) {
			particleInitializer.onInitializeParticle(particle);
		}
		for (IParticleModifier<UncoloredSprite> particleModifier : mParticleModifiers) {
			particleModifier.onInitializeParticle(particle);
		}
		mParticles[mParticlesAlive++] = particle;
		// Particles are attached as children and drawn one by one; AndEngine's batched system
		// draws them through one sprite batch without attaching them.
		attachChild(particle.getEntity());
	}
}
