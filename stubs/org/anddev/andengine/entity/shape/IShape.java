// Stand-in for the 2D engine's shape interface: what the shape modifiers change.
package org.anddev.andengine.entity.shape;

public interface IShape {
	void setPosition(float pX, float pY);

	float getRotation();

	void setRotation(float pRotation);

	void setScale(float pScale);

	void setAlpha(float pAlpha);
}
