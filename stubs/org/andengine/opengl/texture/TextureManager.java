// Stand-in for AndEngine: keeps the textures that are loaded.
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {
	private final Set<Object> mTexturesLoaded = new HashSet<Object>();

	public void loadTexture(Object pTexture) {
		mTexturesLoaded.add(pTexture);
	}

	public void unloadTexture(Object pTexture) {
		mTexturesLoaded.remove(pTexture);
	}
}
