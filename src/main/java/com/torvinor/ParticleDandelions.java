/*
 * Particle system for rotating dandelion seeds. They are emitted from a narrow strip at 81% of the
 * minX..maxX span, covering the top fifth of maxY, and drift left with random speed, spin and
 * size. A custom modifier expires each seed once it has fully left past minX, and otherwise
 * applies a decaying scatter speed like the circle system. The decay here is 0.020 per update,
 * with caps of ±2. touch sets those scatter speeds from the distance to the touch point.
 */
package com.torvinor;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleDandelions extends BatchedSpriteParticleSystem {

	private final float POWER_KOEF = 0.001f;
	private final float MAX_SCATTER_SPEED = 2;
	private final float MIN_SCATTER_SPEED = -2;
	private final float SCATER_SPEED_ATENUATION = 0.020f;

	public ParticleDandelions(float koefCount,float smallSide,  float minX, float maxX, float maxY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// koefCount scales both the rate and the cap. With koefCount 2, between 1 and 2 particles
		// spawn per second, with at most 120 alive. The cap is truncated to int, so 0.5 gives 30.
		super(new RectangleParticleEmitter((maxX - minX)*0.81f + minX,0.8f * maxY ,(maxX - minX)*0.10f, 0.2f*maxY  ), 0.5f * koefCount, 1f* koefCount, (int)(60 * koefCount), pTextureRegion, pVertexBufferObjectManager);

		// For example, smallSide 1400 gives koef 2, so seeds are scaled between 2 and 4.
		float koef = smallSide /700; //scale relative to 700

		// x velocity falls between -60 and -30, so every seed moves left; y velocity is -20..3.
		// Rotation goes from 0 to 3600 degrees over 100 s.
		this.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-30, -60,-20, 3));  
		this.addParticleModifier(new RotationParticleModifier<UncoloredSprite>(0, 100, 0, 3600));
		this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(1.0f  * koef, 2.0f * koef));

		//extension interfaces
		IParticleModifier<UncoloredSprite> customParticleModifier = new IParticleModifier<UncoloredSprite>() {

			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {

			}


			@Override
			public void onUpdateParticle(Particle<UncoloredSprite> pParticle) {
				UncoloredSprite particle = pParticle.getEntity();
				float x = particle.getX();
				float y = particle.getY();

				// The threshold is the seed's scaled width left of minX, so it is fully off that
				// edge. An expiring seed skips this frame's position update.
				if (x < minX - particle.getWidth()* particle.getScaleX()){
					pParticle.setExpired(true);//destroy

				} else {
					// At 0.020 per update, a speed of 1.0 decays to zero after about 50 updates.
					if(pParticle.scater_speed_x != 0){ //if value != 0
						x +=  pParticle.scater_speed_x ;

						if(pParticle.scater_speed_x > 0) //if positive
							pParticle.scater_speed_x -= SCATER_SPEED_ATENUATION;
						if (pParticle.scater_speed_x < 0){
							pParticle.scater_speed_x += SCATER_SPEED_ATENUATION;
						}
						if ((pParticle.scater_speed_x<SCATER_SPEED_ATENUATION) && (pParticle.scater_speed_x>(-SCATER_SPEED_ATENUATION))){
							pParticle.scater_speed_x=0;
						}	    


					} 

					if(pParticle.scater_speed_y != 0){ //if value != 0
						y +=  pParticle.scater_speed_y ;

						if(pParticle.scater_speed_y > 0) //if positive
							pParticle.scater_speed_y -= SCATER_SPEED_ATENUATION;
						if (pParticle.scater_speed_y < 0){
							pParticle.scater_speed_y += SCATER_SPEED_ATENUATION;
						}
						if ((pParticle.scater_speed_y<SCATER_SPEED_ATENUATION) && (pParticle.scater_speed_y>(-SCATER_SPEED_ATENUATION))){
							pParticle.scater_speed_y=0;
						}	              
					}
					particle.setPosition(x, y);
				}
			}


		};
		this.addParticleModifier(customParticleModifier);

	}

	/**
	 * Uses the same force rule as the circle system but clamps to ±2. A seed 250 units away gets
	 * power 4, so x is clamped to 2 and y becomes 0.4.
	 */
	public void touch(float x, float y){
		Particle<UncoloredSprite>[] particles = this.mParticles;

		float power = 0;
		for (int i = mParticlesAlive - 1; i>=0; i--){
			float xdiff= particles[i].getEntity().getX()-x;
			float ydiff=y-particles[i].getEntity().getY();

			float lenght = xdiff*xdiff+ydiff*ydiff;

			lenght = (float)Math.sqrt(lenght);


			power = 1 / (lenght * POWER_KOEF);

			if(xdiff <0){
				particles[i].scater_speed_x = power * (-1);
			}

			else
				particles[i].scater_speed_x = power;


			if(ydiff<0){
				particles[i].scater_speed_y = power * (-1);
			}
			else
				particles[i].scater_speed_y = power;

			// Because y is divided by 10, its full cap of 2 is reached only within 50 units:
			// 1/(50*0.001)/10 = 2.
			particles[i].scater_speed_y = particles[i].scater_speed_y  / 10;

			//clamp scatter speed
			if(particles[i].scater_speed_x > MAX_SCATTER_SPEED )
				particles[i].scater_speed_x = MAX_SCATTER_SPEED;

			if(particles[i].scater_speed_y > MAX_SCATTER_SPEED )
				particles[i].scater_speed_y = MAX_SCATTER_SPEED;

			if(particles[i].scater_speed_x < MIN_SCATTER_SPEED )
				particles[i].scater_speed_x = MIN_SCATTER_SPEED;

			if(particles[i].scater_speed_y < MIN_SCATTER_SPEED )
				particles[i].scater_speed_y = MIN_SCATTER_SPEED;
		}	

	}

}
