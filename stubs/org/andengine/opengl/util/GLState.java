// Stand-in for AndEngine: holds the GL state that drawing sets, with no GL context behind it.
package org.andengine.opengl.util;

public class GLState {
	private boolean mDither;
	private int mBlendFunctionSource, mBlendFunctionDestination;

	public void enableDither() {
		mDither = true;
	}

	public void disableDither() {
		mDither = false;
	}

	public void blendFunction(int pSource, int pDestination) {
		mBlendFunctionSource = pSource;
		mBlendFunctionDestination = pDestination;
	}
}
