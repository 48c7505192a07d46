// Stand-in for the 2D engine's RotationByModifier: turns by the angle from the rotation it finds.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class RotationByModifier extends BaseShapeModifier {
	private final float mRotation;
	private float mFromRotation = Float.NaN;

	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration, null);
		this.mRotation = pRotation;
	}

	@Override
	protected void onApply(final IShape pShape, final float pSecondsElapsed) {
		if (Float.isNaN(this.mFromRotation)) {
			this.mFromRotation = pShape.getRotation();
		}
		pShape.setRotation(this.getValue(this.mFromRotation, this.mFromRotation + this.mRotation, pSecondsElapsed));
	}
}
