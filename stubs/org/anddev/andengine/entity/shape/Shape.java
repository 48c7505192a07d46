// Stand-in for the 2D engine's rectangular shape: position, size, rotation, scale, alpha,
// visibility and the modifiers that change them as the engine updates; a touch area of its rectangle.
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape implements IShape, Scene.ITouchArea {
	private final float mInitialX;
	private final float mInitialY;
	private float mX;
	private float mY;
	protected float mBaseWidth;
	protected float mBaseHeight;
	private float mRotation;
	private float mScale = 1;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private final ArrayList<IShapeModifier> mShapeModifiers = new ArrayList<IShapeModifier>();

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mInitialX = this.mX = pX;
		this.mInitialY = this.mY = pY;
		this.mBaseWidth = pWidth;
		this.mBaseHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public float getBaseX() {
		return this.mInitialX;
	}

	public float getBaseY() {
		return this.mInitialY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mBaseWidth;
	}

	public float getHeight() {
		return this.mBaseHeight;
	}

	public float getBaseWidth() {
		return this.mBaseWidth;
	}

	public float getBaseHeight() {
		return this.mBaseHeight;
	}

	@Override
	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	@Override
	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	/**
	 * The blend functions are ignored here, while AndEngine uses them when drawing the shape.
	 */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	public void addShapeModifier(final IShapeModifier pShapeModifier) {
		this.mShapeModifiers.add(pShapeModifier);
	}

	public void clearShapeModifiers() {
		this.mShapeModifiers.clear();
	}

	public void reset() {
		this.setPosition(this.mInitialX, this.mInitialY);
		this.mRotation = 0;
		this.mScale = 1;
		this.mAlpha = 1;
		this.mShapeModifiers.clear();
	}

	/** Runs the modifiers; a finished one is dropped, and its listener may change any shape's modifiers. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IShapeModifier modifier : new ArrayList<IShapeModifier>(this.mShapeModifiers)) {
			if (this.mShapeModifiers.contains(modifier) && modifier.onUpdate(pSecondsElapsed, this)) {
				this.mShapeModifiers.remove(modifier);
			}
		}
	}

	/**
	 * This tests the unrotated, unscaled rectangle, unlike AndEngine, where rotation and scale
	 * change which points hit the shape.
	 */
	@Override
	public boolean contains(final float pX, final float pY) {
		return pX >= this.mX && pX <= this.mX + this.getWidth() && pY >= this.mY && pY <= this.mY + this.getHeight();
	}

	/**
	 * Only the offset from the top-left corner is taken, while AndEngine also undoes rotation and
	 * scale.
	 */
	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		return new float[] { pX - this.mX, pY - this.mY };
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
