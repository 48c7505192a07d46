/*
 * Ball sprite whose addStartMoveCartoon slides it over 0.8 s from its construction position to the
 * point set by setEndXY. When the slide ends, it clears its owner bowl's modifiers and closes that
 * bowl.
 */
package sunnyday.findball;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class MovingBall extends AnimatedSprite {

	/**
	 * setOwner must be called before a move ends, because the finish listener uses mOwner without
	 * a null check.
	 */
	private MovingBowl mOwner = null;
	public float	mEndX, mEndY;

    public MovingBall(final float pX, final float pY, final TiledTextureRegion pTextureRegion) {
        super(pX, pY, pTextureRegion);
    }
    
    public void setEndXY(final float pX, final float pY) {
    	this.mEndX = pX;
    	this.mEndY = pY;
    }
    
    public void setOwner(MovingBowl owner) {
    	this.mOwner = owner;
    }
    
    public void addStartMoveCartoon() {
    	clearShapeModifiers();
		// Starts from the base position, not the current one, so every call replays the same path.
		addShapeModifier(new MoveModifier(0.8f, this.getBaseX(), this.mEndX, this.getBaseY(), this.mEndY, new IShapeModifier.IShapeModifierListener() {
			public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape) {
				mOwner.clearShapeModifiers();
				mOwner.closeBowlCartoon();
			}
		}));
    }
    
}
