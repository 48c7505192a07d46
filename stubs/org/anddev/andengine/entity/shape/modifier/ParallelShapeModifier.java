// Stand-in for the 2D engine's ParallelShapeModifier: runs its parts together, ends with the longest.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ParallelShapeModifier extends BaseShapeModifier {
	private final BaseShapeModifier[] mShapeModifiers;

	public ParallelShapeModifier(final IShapeModifierListener pShapeModifierListener, final BaseShapeModifier... pShapeModifiers) {
		super(longest(pShapeModifiers), pShapeModifierListener);
		this.mShapeModifiers = pShapeModifiers;
	}

	private static float longest(final BaseShapeModifier[] pShapeModifiers) {
		float duration = 0;
		for (final BaseShapeModifier modifier : pShapeModifiers) {
			duration = Math.max(duration, modifier.getDuration());
		}
		return duration;
	}

	@Override
	protected void onApply(final IShape pShape, final float pSecondsElapsed) {
		for (final BaseShapeModifier modifier : this.mShapeModifiers) {
			// The parts' onUpdate is never called here, so their own listeners never fire, unlike
			// AndEngine, which updates each part.
			modifier.onApply(pShape, Math.min(pSecondsElapsed, modifier.getDuration()));
		}
	}
}
