// Stand-in for the 2D engine's shape modifier base: linear over its duration, the listener called
// once at the end.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public abstract class BaseShapeModifier implements IShapeModifier {
	private final float mDuration;
	private final IShapeModifierListener mShapeModifierListener;
	private float mSecondsElapsed;
	private boolean mFinished;

	protected BaseShapeModifier(final float pDuration, final IShapeModifierListener pShapeModifierListener) {
		this.mDuration = pDuration;
		this.mShapeModifierListener = pShapeModifierListener;
	}

	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public boolean onUpdate(final float pSecondsElapsed, final IShape pShape) {
		if (!this.mFinished) {
			this.mSecondsElapsed = Math.min(this.mSecondsElapsed + pSecondsElapsed, this.mDuration);
			this.onApply(pShape, this.mSecondsElapsed);
			this.mFinished = this.mSecondsElapsed >= this.mDuration;
			if (this.mFinished && this.mShapeModifierListener != null) {
				this.mShapeModifierListener.onModifierFinished(this, pShape);
			}
		}
		return this.mFinished;
	}

	/** Sets the shape to this modifier's state after the given seconds (at most its duration). */
	protected abstract void onApply(IShape pShape, float pSecondsElapsed);

	protected float getValue(final float pFrom, final float pTo, final float pSecondsElapsed) {
		return pFrom + (pTo - pFrom) * pSecondsElapsed / this.mDuration;
	}
}
