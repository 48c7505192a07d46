// Stand-in for the 2D engine's modifier interface: moves on with the engine's time.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	/** Returns true once the modifier has finished. */
	boolean onUpdate(float pSecondsElapsed, T pItem);
}
