// Stand-in for AndEngine.
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

/**
 * Declares only a few of AndEngine's IEntity methods.
 */
public interface IEntity {
	boolean hasParent();

	void setParent(IEntity pEntity);

	boolean detachSelf();

	boolean detachChild(IEntity pEntity);

	int getZIndex();

	void onUpdate(float pSecondsElapsed);

	void onDraw(GLState pGLState, Camera pCamera);
}
