// Stand-in for AndEngine: a rectangle of a texture.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
	private final float mWidth, mHeight;

	/**
	 * Drops texture and position, which AndEngine keeps.
	 */
	public TextureRegion(Object pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}
}
