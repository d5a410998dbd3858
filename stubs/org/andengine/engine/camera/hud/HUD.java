// Stand-in for AndEngine: the scene that a camera keeps over the game scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
