// Stand-in for the 2D engine's SequenceShapeModifier: runs its parts one after another.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class SequenceShapeModifier extends BaseShapeModifier {
	private final BaseShapeModifier[] mShapeModifiers;

	public SequenceShapeModifier(final IShapeModifierListener pShapeModifierListener, final BaseShapeModifier... pShapeModifiers) {
		super(total(pShapeModifiers), pShapeModifierListener);
		this.mShapeModifiers = pShapeModifiers;
	}

	private static float total(final BaseShapeModifier[] pShapeModifiers) {
		float duration = 0;
		for (final BaseShapeModifier modifier : pShapeModifiers) {
			duration += modifier.getDuration();
		}
		return duration;
	}

	@Override
	protected void onApply(final IShape pShape, final float pSecondsElapsed) {
		float start = 0;
		for (final BaseShapeModifier modifier : this.mShapeModifiers) {
			if (pSecondsElapsed < start) {
				return;
			}
			// Parts are applied directly rather than updated, so their own listeners never fire,
			// unlike AndEngine's sequence, which updates each part in turn.
			modifier.onApply(pShape, Math.min(pSecondsElapsed - start, modifier.getDuration()));
			start += modifier.getDuration();
		}
	}
}
