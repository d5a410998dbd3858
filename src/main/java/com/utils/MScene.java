/*
 * A scene that records each child attached through it, so all of them can be detached together
 * later.
 */
package com.utils;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;

public class MScene extends Scene{

	ArrayList<IEntity> entities=new ArrayList<IEntity>();
	@Override
	public void attachChild(IEntity pEntity) throws IllegalStateException {
		super.attachChild(pEntity);
		// Added after the super call, so an entity is tracked only if attaching did not throw.
		entities.add(pEntity);
		
	}
	
	public void _freeEntities(){
		for (IEntity entity : entities) {
			entity.detachSelf();
		}
		// Emptying the list lets a later call detach only entities attached since this one.
		entities.clear();
	}
	
	
	
	

}
