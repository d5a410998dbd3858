// Stand-in for AndEngine: an entity whose position is its centre, Y growing upward, with children drawn in z-index order.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

/**
 * Keeps transform and alpha fields but never uses them. AndEngine applies the transform when
 * drawing and runs update handlers and modifiers in onUpdate. Here onDraw only calls the empty
 * preDraw and postDraw hooks around the children, and onUpdate only passes the update on to the
 * children.
 */
public class Entity implements IEntity {
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private float mX, mY, mRotation;
	private float mScaleX = 1, mScaleY = 1, mAlpha = 1;
	private int mZIndex;

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	@Override
	public int getZIndex() {
		return mZIndex;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	@Override
	public boolean hasParent() {
		return mParent != null;
	}

	@Override
	public void setParent(IEntity pEntity) {
		mParent = pEntity;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public IEntity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	public void attachChild(IEntity pEntity) throws IllegalStateException {
		if (pEntity.hasParent()) throw new IllegalStateException("The entity already has a parent");
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(IEntity pEntity) {
		if (!mChildren.remove(pEntity)) return false;
		pEntity.setParent(null);
		return true;
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void sortChildren() {
		Collections.sort(mChildren, new Comparator<IEntity>() {
			@Override
			public int compare(IEntity pA, IEntity pB) {
				return Integer.compare(pA.getZIndex(), pB.getZIndex());
			}
		});
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		for (IEntity child : new ArrayList<IEntity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void onDraw(GLState pGLState, Camera pCamera) {
		preDraw(pGLState, pCamera);
		for (IEntity child : mChildren) {
			child.onDraw(pGLState, pCamera);
		}
		postDraw(pGLState, pCamera);
	}

	protected void preDraw(GLState pGLState, Camera pCamera) {
	}

	protected void postDraw(GLState pGLState, Camera pCamera) {
	}
}
