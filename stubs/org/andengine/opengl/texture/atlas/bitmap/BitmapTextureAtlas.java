// Stand-in for AndEngine: a texture of a fixed size that holds asset images.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private final TextureManager mTextureManager;
	final ArrayList<String> mTextureAtlasSources = new ArrayList<String>();

	/**
	 * Ignores size and options, which AndEngine keeps to bound added images.
	 */
	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mTextureManager = pTextureManager;
	}

	public void load() {
		mTextureManager.loadTexture(this);
	}

	public void unload() {
		mTextureManager.unloadTexture(this);
	}

	public void clearTextureAtlasSources() {
		mTextureAtlasSources.clear();
	}
}
