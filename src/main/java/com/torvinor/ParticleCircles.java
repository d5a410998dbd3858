/*
 * Particle system for circles that spawn over a rectangle covering minX..maxX and the full screen
 * height, fade in, and scatter away from touches. Each particle gets a random velocity and a
 * scale, fades from alpha 0 to 0.85 over 1.5 s, and expires after 100 s. A custom modifier adds
 * each particle's scatter speed to its position on every update and decays that speed toward zero.
 * touch writes those speeds, so the modifier and touch share the scater_speed fields of each
 * Particle.
 */
package com.torvinor;

import java.util.Random;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.opengl.GLES20;

public class ParticleCircles extends BatchedSpriteParticleSystem {

	Random rand = new Random(); 

	private final float POWER_KOEF = 0.001f;
	private final float MAX_SCATTER_SPEED = 1;
	private final float MIN_SCATTER_SPEED = -1;
	private final float SCATER_SPEED_ATENUATION = 0.010f;


	float minX,maxX;
	float screenHeight;
	public ParticleCircles(float scaleKoef, float minX, float maxX, float scrHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The emitter is centred at the midpoint of the span and half the height and sized to
		// both. It spawns 1 to 5 particles per second, with at most 30 alive.
		super(new RectangleParticleEmitter((maxX - minX)/2 + minX, scrHeight/2 ,(maxX - minX) ,  (scrHeight)), 1, 5, 30, pTextureRegion, pVertexBufferObjectManager);
		this.minX = minX;
		this.maxX = maxX;
		this.screenHeight = scrHeight;

		float spawnerWidth;
		if (scrHeight > ((maxX - minX)) ){
			spawnerWidth = (maxX - minX);
		}else{
			spawnerWidth = scrHeight;
		}


		this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(100));
		this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(scaleKoef));
		// x velocity is random in -30..30 and y velocity in 10..30, so every particle drifts
		// toward increasing y.
		this.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-30, 30,10, 30));

		this.addParticleInitializer(new AlphaParticleInitializer<UncoloredSprite>(0));
		this.addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));
		this.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0, 1.5f, 0, 0.85f));

		//extension interfaces
		IParticleInitializer<UncoloredSprite> customParticleInitializer = new IParticleInitializer<UncoloredSprite>() {


			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {		

			}
		};
		this.addParticleInitializer(customParticleInitializer);

		IParticleModifier<UncoloredSprite> customParticleModifier  = new IParticleModifier<UncoloredSprite>() {

			@Override
			public void onUpdateParticle(Particle<UncoloredSprite> pParticle) {


				UncoloredSprite particle = pParticle.getEntity();
				float x = particle.getX();
				float y = particle.getY();

				// Each update moves the particle by its scatter speed, then pulls the speed 0.010
				// toward zero and snaps it to 0 inside ±0.010. For example, 0.025 moves 0.025 and
				// becomes 0.015, then moves 0.015 and becomes 0.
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

				// Particles expire 100 units past the bottom or either side; smaller y values are
				// not checked.
				if ((y> screenHeight + 100)||(x<(minX-100))||(x>(maxX + 100))){
					pParticle.setExpired(true);//destroy
				}

				particle.setPosition(x, y);

			}

			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {

			}
		};


		this.addParticleModifier(customParticleModifier);

	}


	/**
	 * Overwrites the scatter speeds of the live particles, the first mParticlesAlive slots. Power
	 * is 1/(distance*0.001), so a particle 500 units away gets 2, which is clamped to 1 for x. The
	 * sign follows the offset from the touch, but y uses touch minus particle, the opposite order
	 * from x. A particle exactly at the touch point gets infinite power, which the clamps cut to
	 * ±1.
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

			// The y push is a tenth of x before clamping, so it reaches the cap of 1 only within
			// 100 units: 1/(100*0.001)/10 = 1.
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
