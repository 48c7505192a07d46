package sunnyday.findball;

import java.util.ArrayList;
import java.util.Random;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalvedex.social.PPYSocial;

import org.anddev.andengine.entity.shape.modifier.MoveModifier;

/**
 * State shared by the game's screens and sprites: the saved level, the bowls and the ball of the
 * round, the shuffle moves and the result of the pick.
 */
public class Singleton {
	public static final String PREFERENCES = "sp_find_ball_sd";
	public static final String LEVEL = "level";
	/** Shorter than the game loop's 0.5 s tick, so each swap ends before the next one is added. */
	private static final float SWAP_SECONDS = 0.4f;

	/**
	 * One instance per process. mActivity must be set before readLevel or saveLevel, or they throw
	 * a NullPointerException.
	 */
	private static final Singleton sInstance = new Singleton();

	public Activity mActivity;
	public int mLevel = 1;
	/** 0 no bowl picked yet, 1 missed, 2 found. */
	public int mSelectResult = 0;
	public MovingBowl[] mBowls = new MovingBowl[3];
	public MovingBall mBall;

	private boolean mStartCartonFinished = false;
	/** Each move is the indices of the two bowls that trade places. */
	private final ArrayList<int[]> mMoveList = new ArrayList<int[]>();
	private int mNextMove = 0;
	private final Random mRandom = new Random();

	public static Singleton getInstance() {
		return sInstance;
	}

	private SharedPreferences getPreferences() {
		return mActivity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public void readLevel() {
		// With nothing saved, play starts at level 1.
		mLevel = getPreferences().getInt(LEVEL, 1);
	}

	public void saveLevel() {
		getPreferences().edit().putInt(LEVEL, mLevel).commit();
	}

	public String getLevelString() {
		return "Level " + mLevel;
	}

	public void nextLevel() {
		mLevel++;
	}

	public void prevousLevel() {
		// The level never goes below 1.
		if (mLevel > 1) {
			mLevel--;
		}
	}

	public void setFinishedStartCarton(boolean finished) {
		mStartCartonFinished = finished;
	}

	public boolean isStartCartonFinished() {
		return mStartCartonFinished;
	}

	/**
	 * Puts the bowls and the ball back and forgets the moves and the result. With pStart the ball
	 * goes into the first bowl, which opens for it and closes over it when the ball arrives.
	 */
	public void reset(boolean pStart) {
		// The bowls and the ball must be set before the first reset; a null slot throws.
		for (MovingBowl bowl : mBowls) {
			bowl.resetAll();
		}
		mBall.reset();
		mBall.setVisible(true);
		mMoveList.clear();
		mNextMove = 0;
		mSelectResult = 0;
		// Cleared so that picks wait for the new round's start animation.
		mStartCartonFinished = false;
		if (pStart) {
			mBowls[0].setChild(mBall);
			mBall.setOwner(mBowls[0]);
			mBowls[0].openBowlCartoon();
			mBall.addStartMoveCartoon();
		}
	}

	/** Two more swaps than the level. */
	public void generateMoveList() {
		mMoveList.clear();
		mNextMove = 0;
		// Level 1 gives 3 swaps and level 2 gives 4.
		for (int i = 0; i < mLevel + 2; i++) {
			int first = mRandom.nextInt(3);
			// The second index is first + 1 or first + 2, mod 3, so it never equals the first. For
			// example, first 2 with nextInt 0 gives 0.
			mMoveList.add(new int[] { first, (first + 1 + mRandom.nextInt(2)) % 3 });
		}
	}

	public int getMoveListCount() {
		return mMoveList.size();
	}

	/** Starts the next swap: the two bowls slide to each other's places. */
	public void addMoveCartoon() {
		// Call only while isNeedToAddCartoon() is true; past the end, get() throws.
		int[] move = mMoveList.get(mNextMove++);
		MovingBowl first = mBowls[move[0]];
		MovingBowl second = mBowls[move[1]];
		float firstX = first.getX();
		float firstY = first.getY();
		first.addShapeModifier(new MoveModifier(SWAP_SECONDS, firstX, second.getX(), firstY, second.getY()));
		second.addShapeModifier(new MoveModifier(SWAP_SECONDS, second.getX(), firstX, second.getY(), firstY));
	}

	public boolean isNeedToAddCartoon() {
		return mNextMove < mMoveList.size();
	}

	public boolean isFinished() {
		// An empty list counts as unfinished, so nothing can be picked before a shuffle exists.
		return !mMoveList.isEmpty() && mNextMove == mMoveList.size();
	}

	public boolean canSelectBowl() {
		// isFinished() turns true once the last swap is added, while it may still be moving. A
		// result other than 0 blocks a second pick in the same round.
		return mStartCartonFinished && isFinished() && mSelectResult == 0;
	}

	public void initPapaya(Context context) {
		PPYSocial.init(context);
	}
}
