/*
 * Robolectric tests that drive the game screen by tapping its render view and advancing the main
 * looper's clock. They check Singleton's shared state, the sounds played and the saved level. open
 * saves a level and starts the screen with a Function extra, then playUntilPick and pick step
 * through one round. The helpers read the game state straight from Singleton's one static
 * instance.
 */
package sunnyday.findball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Arrays;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class FindBallActivityTest {
	/**
	 * The tests tap here where no bowl or button should respond, so the tap only answers the tap
	 * prompt.
	 */
	static final float NOWHERE_X = 400, NOWHERE_Y = 20;

	/** Taps the render view at a point of the 480x320 camera. */
	static void tap(Activity activity, float x, float y) {
		// The render view is the first child of the content frame's first child. Points are scaled
		// from the 480x320 camera to the view's pixels; for example, x 240 on a 960-pixel-wide
		// view becomes 480.
		View surface = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				x * surface.getWidth() / 480f, y * surface.getHeight() / 320f, 0));
	}

	static void idle(double seconds) {
		// Advances the main looper's clock and runs the tasks due in that time, which the tests
		// rely on to move the game's animations on; 0.1 s becomes 100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Singleton.PREFERENCES, Context.MODE_PRIVATE);
	}

	/** Opens the game as the start screen does, with this level saved. */
	static ActivityController<FindBallActivity> open(int function, int savedLevel) {
		// commit() stores the level before the activity is built, so the screen reads this value
		// when it starts.
		preferences().edit().putInt(Singleton.LEVEL, savedLevel).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindBallActivity.class).putExtra("Function", function);
		// setup() takes the activity through create, start, postCreate, resume and visible before
		// returning.
		return Robolectric.buildActivity(FindBallActivity.class, intent).setup();
	}

	private static Singleton game() {
		return Singleton.getInstance();
	}

	/** At the tap prompt: a tap starts a round; returns once the shuffle is over and a bowl may be picked. */
	private static void playUntilPick(Activity activity) {
		tap(activity, NOWHERE_X, NOWHERE_Y);
		// Polls in 0.1 s steps, at most 200 of them (20 s of clock), until a pick is allowed. The
		// 0.6 s after the loop is longer than a 0.4 s swap, so the last motion has ended before a
		// bowl is tapped.
		for (int i = 0; i < 200 && !game().canSelectBowl(); i++) {
			idle(0.1);
		}
		idle(0.6);
		assertTrue(game().canSelectBowl());
	}

	/** Picks a bowl and waits for the result's fade to end at the tap prompt. */
	private static void pick(Activity activity, MovingBowl bowl) {
		// Taps the bowl's centre, worked out from its camera position and size.
		tap(activity, bowl.getX() + bowl.getWidth() / 2, bowl.getY() + bowl.getHeight() / 2);
		idle(3);
	}

	@Test
	public void roundsFindAndMissTheBall() {
		FindBallActivity activity = open(1, 1).get();
		ShadowSoundPool sounds = shadowOf(SoundManager.getInstance().mSoundPool);
		// The starting x of each bowl: the slots the bowls must still fill after any number of
		// swaps.
		float[] slots = { game().mBowls[0].getX(), game().mBowls[1].getX(), game().mBowls[2].getX() };

		// A tap within the first second starts no round; the tap prompt is up by 1 + 2.1 = 3.1 s,
		// the wait the other tests also use.
		idle(1);
		tap(activity, NOWHERE_X, NOWHERE_Y);
		assertFalse("no round before the tap prompt", sounds.wasResourcePlayed(R.raw.start));
		idle(2.1);

		playUntilPick(activity);
		assertTrue(sounds.wasResourcePlayed(R.raw.start));
		assertEquals(View.INVISIBLE, activity.getAdView().getVisibility());
		// At level 1, generateMoveList makes 1 + 2 = 3 swaps.
		assertEquals(3, game().getMoveListCount());
		float[] shuffled = { game().mBowls[0].getX(), game().mBowls[1].getX(), game().mBowls[2].getX() };
		Arrays.sort(shuffled);
		// Each swap moves two bowls to each other's x, so the sorted positions must equal slots;
		// this also needs the bowls to start in left-to-right order.
		assertTrue("swaps trade places", Arrays.equals(slots, shuffled));

		// reset(true) gives the ball to bowl 0 and it moves with that bowl, so bowl 0, wherever it
		// ends, is the right pick and raises the level to 2.
		pick(activity, game().mBowls[0]);
		assertTrue(sounds.wasResourcePlayed(R.raw.found));
		assertEquals(2, game().mLevel);
		assertEquals(View.VISIBLE, activity.getAdView().getVisibility());

		playUntilPick(activity);
		// Level 2 now gives 2 + 2 = 4 swaps.
		assertEquals(4, game().getMoveListCount());
		// Bowl 1 never holds the ball, so this misses and the level falls back to 1.
		pick(activity, game().mBowls[1]);
		assertTrue(sounds.wasResourcePlayed(R.raw.missed));
		assertEquals(1, game().mLevel);

		playUntilPick(activity);
		// A miss at level 1 keeps level 1, since prevousLevel only lowers levels above 1.
		pick(activity, game().mBowls[2]);
		assertEquals("never below level 1", 1, game().mLevel);
	}

	@Test
	public void newGameAsksBeforeStartingAgainFromLevelOne() {
		// Function 0 with a saved level above 1 asks before starting over; the negative button
		// keeps level 3.
		open(0, 3);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertEquals(3, game().mLevel);

		open(0, 3);
		// The positive button saves level 1 and shows it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals(1, preferences().getInt(Singleton.LEVEL, 0));
		assertEquals("Level 1", game().getLevelString());

		// With level 1 saved no dialog opens. reset() clears the dialogs from the earlier opens so
		// that null can be checked.
		ShadowAlertDialog.reset();
		open(0, 1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void resumeShowsTheSavedLevel() {
		open(1, 4);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Level 4", game().getLevelString());
	}

	@Test
	public void replayRestartsTheRound() {
		FindBallActivity activity = open(1, 1).get();
		// After the 3.1 s wait, a tap starts a round whose move list is filled within 2 s.
		idle(3.1);
		tap(activity, NOWHERE_X, NOWHERE_Y);
		idle(2);
		assertTrue(game().getMoveListCount() > 0);

		// The replay button's point: the tap clears the moves and the start-animation flag at
		// once, and a new shuffle follows within 2 s with no further tap.
		tap(activity, 379, 301);
		assertEquals(0, game().getMoveListCount());
		assertFalse(game().isStartCartonFinished());
		idle(2);
		assertTrue(game().getMoveListCount() > 0);
	}

	@Test
	public void leavingSavesTheLevelAndComingBackWaitsForATap() {
		ActivityController<FindBallActivity> controller = open(1, 3);
		idle(3.1);
		tap(controller.get(), NOWHERE_X, NOWHERE_Y);
		idle(2);
		// Raises the level straight away so that the save on stop, 4, differs from the saved 3.
		game().nextLevel();

		// Pausing and stopping stores the current level.
		controller.pause().stop();
		assertEquals(4, preferences().getInt(Singleton.LEVEL, 0));

		ShadowSoundPool sounds = shadowOf(SoundManager.getInstance().mSoundPool);
		// clearPlayed forgets earlier sounds, so the start sound asserted below must come from the
		// tap after coming back.
		sounds.clearPlayed();
		controller.restart().resume();
		// Coming back resets the round with the ball shown and no moves. It then waits: after 1 s
		// the start animation is still not finished, and only a tap plays the start sound.
		assertEquals(0, game().getMoveListCount());
		assertTrue(game().mBall.isVisible());
		idle(1);
		assertFalse(game().isStartCartonFinished());
		tap(controller.get(), NOWHERE_X, NOWHERE_Y);
		assertTrue(sounds.wasResourcePlayed(R.raw.start));
	}
}
