/*
 * Sprite that brackets its own drawing with GL dithering. preDraw turns dithering on after
 * Sprite's setup, and postDraw turns it off before Sprite's teardown, so dithering is on only
 * while this sprite and its children draw and is off once it has finished. The constructor passes
 * every argument to Sprite unchanged.
 */
package com.torvinor;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite drawn with GL dithering, so that large gradients show no bands.
 */
public class SpriteDither extends Sprite {

	public SpriteDither(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		super.preDraw(pGLState, pCamera);
		pGLState.enableDither();
	}

	@Override
	protected void postDraw(GLState pGLState, Camera pCamera) {
		pGLState.disableDither();
		super.postDraw(pGLState, pCamera);
	}
}
