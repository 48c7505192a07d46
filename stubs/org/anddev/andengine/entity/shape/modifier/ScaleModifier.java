// Stand-in for the 2D engine's ScaleModifier.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ScaleModifier extends BaseShapeModifier {
	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration, null);
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}

	@Override
	protected void onApply(final IShape pShape, final float pSecondsElapsed) {
		pShape.setScale(this.getValue(this.mFromScale, this.mToScale, pSecondsElapsed));
	}
}
