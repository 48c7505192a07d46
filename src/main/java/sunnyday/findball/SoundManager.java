/*
 * Loads the three sound resources into one SoundPool and plays them by a 1-based number, so
 * playSound(1) plays the first entry of SOUNDS. init must run before playSound, and calling it
 * again releases the old pool first.
 */
package sunnyday.findball;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/** Plays the game's sounds: 1 a round starts, 2 the ball is found, 3 it is missed. */
public class SoundManager {
	private static final int[] SOUNDS = { R.raw.start, R.raw.found, R.raw.missed };

	private static final SoundManager sInstance = new SoundManager();

	SoundPool mSoundPool;
	private final int[] mSoundIds = new int[SOUNDS.length];

	public static SoundManager getInstance() {
		return sInstance;
	}

	public void init(Context context) {
		if (mSoundPool != null) {
			mSoundPool.release();
		}
		mSoundPool = new SoundPool(SOUNDS.length, AudioManager.STREAM_MUSIC, 0);
		for (int i = 0; i < SOUNDS.length; i++) {
			mSoundIds[i] = mSoundPool.load(context, SOUNDS[i], 1);
		}
	}

	public void playSound(int sound) {
		// sound - 1 maps 1..3 to indices 0..2; 0 or any number above 3 throws
		// ArrayIndexOutOfBoundsException.
		mSoundPool.play(mSoundIds[sound - 1], 1, 1, 1, 0, 1);
	}
}
