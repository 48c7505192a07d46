// Stand-in for the 2D engine's AlphaModifier.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class AlphaModifier extends BaseShapeModifier {
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, null);
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	@Override
	protected void onApply(final IShape pShape, final float pSecondsElapsed) {
		pShape.setAlpha(this.getValue(this.mFromAlpha, this.mToAlpha, pSecondsElapsed));
	}
}
