/*
 * Bowl sprite that may hold the ball as its child and animates open and closed. FindBallActivity
 * reads child() and mOpeningBowl to score a pick, and the end of the close animation sets the
 * Singleton flag that lets the game loop go on.
 */
package sunnyday.findball;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.RotationByModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class MovingBowl extends AnimatedSprite {

	/**
	 * Null when the ball is not under this bowl.
	 */
	private MovingBall mChild = null;
	/**
	 * mOpeningBowl is true only while the 0.5 s open animation runs. mOpen stays true from the
	 * start of opening until a close animation finishes.
	 */
	public boolean mOpeningBowl = false;
	public boolean mOpen = false;

    public MovingBowl(final float pX, final float pY, final TiledTextureRegion pTextureRegion) {
        super(pX, pY, pTextureRegion);
        mOpeningBowl = false;
        mOpen = false;
    }
    
    public void setChild(MovingBall child) {
    	this.mChild = child;
    }
    
    public MovingBall child() {
    	return this.mChild;
    }
    
    public void resetAll() {
    	this.reset();
    	this.setChild(null);
    	mOpeningBowl = false;
    	mOpen = false;
    }
    
    public void openBowlCartoon() {
    	if (mOpen == true) return;
    	mOpeningBowl = true;
    	mOpen = true;
    	// Captures the current position so the lift starts where the bowl is: 30 px left and up
    	// with a 45-degree counterclockwise tilt over 0.5 s.
    	final float X = this.getX();
    	final float Y = this.getY();
    	this.clearShapeModifiers();
		this.addShapeModifier(new ParallelShapeModifier(new IShapeModifier.IShapeModifierListener() {
			public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape) {
				mOpeningBowl = false;
				mOpen = true;
			}
		}, new MoveModifier(0.5f, X, X-30, Y, Y-30),
			new RotationByModifier(0.5f, -45)));
		if (mChild != null) {
			// Centers the ball horizontally and puts it three quarters of the height gap down,
			// using the position before the lift. A 100 px bowl and a 40 px ball give Y + 45.
			float childx = this.getX() + 0.5f * (this.getBaseWidth() - mChild.getWidth());
			float childy = this.getY() + ((this.getBaseHeight() - mChild.getHeight()) * 0.75f);
			mChild.setPosition(childx, childy);
			mChild.setVisible(true);
		}
    }
    
    public void closeBowlCartoon() {
    	// Reverses the opening: 30 px right and down with a 45-degree turn back. There is no mOpen
    	// check, and the ball is hidden when the close ends.
    	final float X = this.getX();
    	final float Y = this.getY();
    	this.clearShapeModifiers();
		this.addShapeModifier(new ParallelShapeModifier(new IShapeModifier.IShapeModifierListener() {
			public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape) {
				Singleton.getInstance().setFinishedStartCarton(true);
				mOpeningBowl = false;
				mOpen = false;
				if (mChild != null) {
					mChild.setVisible(false);
				}
			}
		}, new MoveModifier(0.5f, X, X+30, Y, Y+30),
			new RotationByModifier(0.5f, 45)));
    }
}
