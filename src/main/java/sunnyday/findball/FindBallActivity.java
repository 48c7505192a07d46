/*
 * Runs one screen of a cups-and-ball game: three bowls, one ball, a level counter and overlay
 * sprites on a 480x320 landscape scene. onLoadResources packs every image into one atlas, and
 * onLoadScene builds the scene, an intro timer and a repeating 0.5 s loop. The loop drives each
 * round through the shared Singleton. It first calls generateMoveList and addMoveCartoon. Once a
 * bowl is being opened, it scores that bowl and plays a correct or wrong animation that raises or
 * lowers the level. Touches either open a bowl or start a round. The visibility of the
 * tap-to-continue sprite acts as the waiting state that gates both the loop and restarts.
 */
package sunnyday.findball;

import javax.microedition.khronos.opengles.GL10;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.view.MotionEvent;

import com.jalvedex.social.PPYSocial;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class FindBallActivity extends BaseExample implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener {

    // ===========================================================
    // Constants
    // ===========================================================
    static private final int mScreenWidth = 480;
    static private final int mScreenHeight = 320;
    /**
     * Background and text share index 0, and the ball layer (1) lies under the bowl layer (2).
     * Higher layers are drawn later, so a closed bowl covers the ball.
     */
    private static final int LAYER_COUNT = 4;
    private static final int LAYER_BACKGROUND = LAYER_COUNT - 4;
    private static final int LAYER_TEXT = LAYER_COUNT - 4;
    private static final int LAYER_BALL = LAYER_COUNT - 3;
    private static final int LAYER_BOWL = LAYER_COUNT - 2;
    private static final int LAYER_BUTTON = LAYER_COUNT - 1;

    // ===========================================================
    // Fields
    // ===========================================================
    private boolean mbTapToStart = false;
    /**
     * mbTapToStart is set when the intro ends or the activity starts again, and it lets the first
     * scene tap start a round. mbStartMainThread gates the game loop and is set true only by
     * startGame.
     */
    private boolean mbStartMainThread = false;
    private Camera mCamera;

    private Texture mTexture;
    private Texture mFontTexture;

    private TiledTextureRegion mBallTextureRegion;
    private TiledTextureRegion mBowlTextureRegion;
    private TiledTextureRegion mReplayTextureRegion;
    private TiledTextureRegion mSubmitTextureRegion;
    private TiledTextureRegion mGameStartTextureRegion;
    private TiledTextureRegion mGameCorrWrongRegion;
    
    private TextureRegion mFindBallRegion;
    private TextureRegion mTapToContinueRegion;
    private TextureRegion mBackRegion;
    private AnimatedSprite mReplayBtn;

    private Font mFont;
    private ChangeableText mLevelText;

    private TiledSprite mCorrectWrongSprite;
    private Sprite mTapToContinueSprite;
    private Sprite mFindBallSprite;

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public Engine onLoadEngine() {
    	// Makes the hardware volume keys adjust the music stream while this activity is in front.
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.mCamera = new Camera(0, 0, mScreenWidth, mScreenHeight);
        // The ratio policy scales the 480x320 camera to any screen while keeping its 3:2 aspect
        // ratio.
        return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(mScreenWidth, mScreenHeight), this.mCamera));
    }

    @Override
    public void onLoadResources() {
        /* Load font. */
        this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR);
        // Bold default typeface at 25 px, antialiased, in a dark brown used for the level text.
        this.mFont = new Font(this.mFontTexture,
        	Typeface.create(Typeface.DEFAULT, Typeface.BOLD),
        	25, true, Color.rgb(67, 18, 8));
        this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
        this.mEngine.getFontManager().loadFont(this.mFont);
        
        // A single 512x1024 atlas holds every game image. Each region is copied at its own pixel
        // offset, so the offsets must keep the images from overlapping; the background starts at y
        // 512.
        this.mTexture = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        this.mBallTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture, this, "gfx/ball.png", 0, 0, 1, 1);
        this.mBowlTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture, this, "gfx/bowl.png", 80, 0, 1, 1);
        this.mReplayTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture, this, "gfx/replay.png", 190, 0, 1, 1);
        this.mSubmitTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture, this, "gfx/submitbtn.png", 190, 33, 1, 1);
        this.mGameStartTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture, this, "gfx/gamestart.png", 190, 70, 1, 1);
        // Two columns in one row: tile 0 is shown for a correct pick and tile 1 for a wrong one.
        this.mGameCorrWrongRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture, this, "gfx/corrwrong.png", 0, 146, 2, 1);

        this.mTapToContinueRegion = TextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/taptocontinue.png", 0, 223);
        this.mFindBallRegion = TextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/findball.png", 0, 285);
        this.mBackRegion = TextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/findballback.png", 0, 512);

        // Loaded only after all regions are placed, so every image is in the atlas when it reaches
        // the GPU.
        this.mEngine.getTextureManager().loadTexture(this.mTexture);
    }

    @Override
    public Scene onLoadScene() {
    	Singleton.getInstance().mActivity = this;
		// The launching intent must carry an extras bundle. Bundle.getInt returns 0 for a missing
		// key, so an absent Function counts as a new game. The else branch just resumes the saved
		// level.
		if (getIntent().getExtras().getInt("Function") == 0) {
			Singleton.getInstance().readLevel();
			if (Singleton.getInstance().mLevel > 1) {
				new AlertDialog.Builder(this)
	    		       .setMessage(R.string.strWarningNewGame)
	    		       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						// Runs only when the user clicks, after onLoadScene has returned, so
						// mLevelText already exists.
						public void onClick(DialogInterface dialog, int id) {
							Singleton.getInstance().mLevel = 1;
							Singleton.getInstance().saveLevel();
							mLevelText.setText(Singleton.getInstance().getLevelString());
						}
	    		   	}).setNegativeButton("No", null).show();
			}
		} else {
			Singleton.getInstance().readLevel();
		}
		// Cleared so that the loop's first branch waits until a bowl's close animation sets the
		// flag again.
		Singleton.getInstance().setFinishedStartCarton(false);
		
        final Scene scene = new Scene(LAYER_COUNT);
        final Sprite back = new Sprite(0, 0, mBackRegion);
        final SpriteBackground background = new SpriteBackground(back);
        scene.setBackground(background);
    	
    	addBowls(scene);
    	addBall(scene);
    	
    	mReplayBtn = new AnimatedSprite(329, 286, mReplayTextureRegion) {
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    			if( pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN ) {
    	    		// Clearing stops any running correct/wrong sequence. Without it, that
    	    		// sequence's listener would change the level and show tap-to-continue after
    	    		// the new round had begun.
    	    		mCorrectWrongSprite.clearShapeModifiers();
    	    		startGame();
    				return true;
    			}
    			return false;
    		}
    	};
    	scene.registerTouchArea(mReplayBtn);
    	scene.getLayer(LAYER_BUTTON).addEntity(mReplayBtn);

    	AnimatedSprite submitBtn = new AnimatedSprite(75, 289, mSubmitTextureRegion) {
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    			if( pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN ) {
    				// The score submitted is the current level number.
    				Singleton.getInstance().initPapaya(FindBallActivity.this);
    				PPYSocial.setScore(Singleton.getInstance().mLevel);
    				PPYSocial.showSocial(FindBallActivity.this, 5);
    				return true;
    			}
    			return false;
    		}
    	};
    	scene.registerTouchArea(submitBtn);
    	scene.getLayer(LAYER_BUTTON).addEntity(submitBtn);

        // The capacity is the length of "Level XXXX", 10 characters. The text is created at x 5
        // and then centered at (480 - width) / 2, e.g. width 100 gives x 190.
        mLevelText = new ChangeableText(5, 25, mFont, Singleton.getInstance().getLevelString(), "Level XXXX".length());       
        float levelTextX = (mScreenWidth - mLevelText.getWidth()) / 2.f;
        mLevelText.setPosition(levelTextX, 25);
        mLevelText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        scene.getLayer(LAYER_TEXT).addEntity(mLevelText);

        // The region is two tiles wide, so half its width is one tile. The formula equals
        // levelTextX + (levelWidth - tileWidth) / 2, which centers the tile over the level text:
        // 190, 100 and 160 give x 160.
        float startX = levelTextX - ((mGameCorrWrongRegion.getWidth() / 2) - mLevelText.getWidth()) / 2.f;
        mCorrectWrongSprite = new TiledSprite(startX, 60, mGameCorrWrongRegion);
        mCorrectWrongSprite.setCurrentTileIndex(0);
        mCorrectWrongSprite.setVisible(false);
        mCorrectWrongSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        scene.getLayer(LAYER_TEXT).addEntity(mCorrectWrongSprite);

        // Same centering over the level text, using the full width of this single-image region.
        startX = levelTextX - (mTapToContinueRegion.getWidth() - mLevelText.getWidth()) / 2.f;
        mTapToContinueSprite = new Sprite(startX, 60, mTapToContinueRegion);
        scene.getLayer(LAYER_TEXT).addEntity(mTapToContinueSprite);
        mTapToContinueSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mTapToContinueSprite.setVisible(false);

        startX = levelTextX - (mFindBallRegion.getWidth() - mLevelText.getWidth()) / 2.f;
        mFindBallSprite = new Sprite(startX, 60, mFindBallRegion);
        scene.getLayer(LAYER_TEXT).addEntity(mFindBallSprite);
        mFindBallSprite.setVisible(false);

        // The intro image is centered horizontally and grows from scale 0 to 1 over 2 seconds.
        float gameStartX = (mScreenWidth - mGameStartTextureRegion.getWidth()) / 2;
        final AnimatedSprite gameStart = new AnimatedSprite(gameStartX, 55, mGameStartTextureRegion);
    	gameStart.setScale(0);
    	gameStart.addShapeModifier(new ScaleModifier(2, 0, 1));
    	scene.getLayer(LAYER_TEXT).addEntity(gameStart);

        // A one-shot 3 s timer that unregisters itself once it fires.
        scene.registerUpdateHandler(new TimerHandler(3, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
                scene.unregisterUpdateHandler(pTimerHandler);
    			// The intro sprite is removed from its layer after the 3-second zoom.
    			scene.getLayer(LAYER_TEXT).removeEntity(gameStart);
    			mTapToContinueSprite.setVisible(true);
    			mbTapToStart = true;
			}
        }));
    	
        scene.setOnAreaTouchListener(this);
        scene.setOnSceneTouchListener(this);
        // Game loop: runs the shuffle animations, then evaluates the opened bowl.
        scene.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// The loop does nothing until startGame sets the flag, and onStart clears it
				// again.
				if (!mbStartMainThread) {
					return;
				}
				// A visible tap-to-continue means the game is waiting. The ad is shown only in
				// that state and hidden while a round plays.
				if (mTapToContinueSprite.isVisible()) {
					setAdViewVisible(true);
					return;
				}
				setAdViewVisible(false);
				// A new move list is built only once the ball's start animation has ended and no
				// moves remain.
				if (Singleton.getInstance().isStartCartonFinished() && Singleton.getInstance().getMoveListCount() == 0) {
					Singleton.getInstance().generateMoveList();
					Singleton.getInstance().addMoveCartoon();
				} else if (Singleton.getInstance().isFinished()) {
		    		// mSelectResult 0 means the round is not yet scored, so scoring happens once
		    		// per round. 2 marks a correct pick and 1 a wrong one.
		    		if (Singleton.getInstance().isStartCartonFinished() && Singleton.getInstance().mSelectResult == 0) {
		    			mFindBallSprite.setVisible(true);
		    			// Looks for the first bowl whose open animation is running. If none is,
		    			// the result stays 0, the prompt stays shown and the next tick checks
		    			// again.
		    			for (int i = 0; i < 3; i ++) {
		    				if (Singleton.getInstance().mBowls[i].mOpeningBowl) {
		    					if (Singleton.getInstance().mBowls[i].child() != null) {
		    						Singleton.getInstance().mSelectResult = 2;
		    					} else {
		    						Singleton.getInstance().mSelectResult = 1;
		    					}
		    					break;
		    				}
		    			}
		    			// Correct: the tile fades in over 1 s and out over 1 s. Then it hides,
		    			// tap-to-continue fades in over 0.5 s and nextLevel runs. The level text
		    			// changes only at the next startGame.
		    			if (Singleton.getInstance().mSelectResult == 2) {
		    				SoundManager.getInstance().playSound(2);
		    				mFindBallSprite.setVisible(false);
		    				mCorrectWrongSprite.setVisible(true);
		    				mCorrectWrongSprite.setCurrentTileIndex(0);
		    				mCorrectWrongSprite.clearShapeModifiers();
		    				mCorrectWrongSprite.addShapeModifier(new SequenceShapeModifier(new IShapeModifier.IShapeModifierListener() {
								@Override
								public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape) {
									mCorrectWrongSprite.setVisible(false);
									mTapToContinueSprite.setVisible(true);
									Singleton.getInstance().nextLevel();
									mTapToContinueSprite.addShapeModifier(new AlphaModifier(0.5f, 0.2f, 1.0f));
								}
		    				}, new AlphaModifier(1.0f, 0.2f, 1.0f), new AlphaModifier(1.0f, 1.0f, 0.2f)));
		    			} else if (Singleton.getInstance().mSelectResult == 1) {
		    				// Wrong: the same sequence with tile 1, sound 3 and prevousLevel
		    				// instead of nextLevel.
		    				SoundManager.getInstance().playSound(3);
		    				mFindBallSprite.setVisible(false);
		    				mCorrectWrongSprite.setVisible(true);
		    				mCorrectWrongSprite.setCurrentTileIndex(1);
		    				mCorrectWrongSprite.clearShapeModifiers();
		    				mCorrectWrongSprite.addShapeModifier(new SequenceShapeModifier(new IShapeModifier.IShapeModifierListener() {
								@Override
								public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape) {
									mCorrectWrongSprite.setVisible(false);
									mTapToContinueSprite.setVisible(true);
									Singleton.getInstance().prevousLevel();
									mTapToContinueSprite.addShapeModifier(new AlphaModifier(0.5f, 0.2f, 1.0f));
								}
		    				}, new AlphaModifier(1.0f, 0.2f, 1.0f), new AlphaModifier(1.0f, 1.0f, 0.2f)));
		    			}
		    		}
		    	} else if (Singleton.getInstance().isNeedToAddCartoon()) {
		    		// Neither a new list nor a finished state, so the next queued move is started
		    		// when the Singleton asks for one.
		    		Singleton.getInstance().addMoveCartoon();
		    	}
			}
        }));
        
        return scene;
    }

    @Override
	public void onLoadComplete() {
        // Sound setup waits until the engine has finished loading.
        SoundManager.getInstance().init(this);
	}
    
	@Override
	protected void onStart() {
		// The sprite is non-null only after onLoadScene, so the first start skips this block.
		// Later starts stop the loop and wait for a tap.
		if (mTapToContinueSprite != null) {
			mbTapToStart = true;
			mbStartMainThread = false;
			Singleton.getInstance().reset(false);
		}
		super.onStart();
	}

	@Override
	protected void onPause() {
		// Restores the waiting state, so the loop idles and only a tap resumes play.
		if (mTapToContinueSprite != null) {
			mTapToContinueSprite.setVisible(true);
		}
		if (mFindBallSprite != null) {
			mFindBallSprite.setVisible(false);
		}
		if (mCorrectWrongSprite != null) {
			mCorrectWrongSprite.setVisible(false);
		}
		super.onPause();
		Singleton.getInstance().mActivity = this;
		// The level is saved on every pause.
		Singleton.getInstance().saveLevel();
	}

	// ===========================================================
	// Event Implementation
	// ===========================================================
	private void startGame() {
		Singleton.getInstance().reset(true);
		mFindBallSprite.setVisible(false);
		mTapToContinueSprite.setVisible(false);
		mCorrectWrongSprite.setVisible(false);
		mLevelText.setText(Singleton.getInstance().getLevelString());
		// The loop is enabled last, after the overlays are hidden, so its next tick does not find
		// tap-to-continue visible.
		mbStartMainThread = true;
	}
	
	private boolean restart() {
		// The first case follows a scored round. The second covers the intro or resumed state,
		// which also needs mbTapToStart. Returns true only when a round was started.
		if (mTapToContinueSprite.isVisible() && Singleton.getInstance().mSelectResult != 0) {
			startGame();
			SoundManager.getInstance().playSound(1);
			return true;
		}
		if (mbTapToStart && mTapToContinueSprite.isVisible()) {
			mbTapToStart = false;
			startGame();
			SoundManager.getInstance().playSound(1);
			return true;
		}
		return false;
	}
	
	private boolean canOpenBowl() {
		// True while any of the three overlays shows. During the moves none shows, so bowl taps
		// are ignored then.
		if (mFindBallSprite.isVisible() || mCorrectWrongSprite.isVisible()
				|| mTapToContinueSprite.isVisible()) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if( pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN && Singleton.getInstance().canSelectBowl()) {
			// The cast assumes the area is a bowl. On ACTION_DOWN the replay and submit buttons'
			// own onAreaTouched return true.
			MovingBowl bowl = (MovingBowl)pTouchArea;
			if (bowl != null) {
				// A bowl that is already open is not opened again.
				if (!bowl.mOpen && canOpenBowl()) {
					bowl.openBowlCartoon();
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if( pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
			// Any press anywhere tries a restart, which does nothing unless tap-to-continue is
			// visible.
			restart();
		}
		return false;
	}
    
    private void addBowls(Scene pScene) {

    	// Column width 105 with the first center at 135 puts the bowl centers at 135, 240 and 345.
    	// The row is centered at y 160, half of 320.
    	int perWidth = 105;
    	int perHeight = 160;

    	int x = perWidth + 30 - this.mBowlTextureRegion.getWidth() / 2;
    	int y = perHeight - this.mBowlTextureRegion.getHeight() / 2;
    	Singleton.getInstance().mBowls[0] = new MovingBowl(x, y, this.mBowlTextureRegion);
    	pScene.registerTouchArea(Singleton.getInstance().mBowls[0]);
    	pScene.getLayer(LAYER_BOWL).addEntity(Singleton.getInstance().mBowls[0]);

    	x += perWidth;
    	Singleton.getInstance().mBowls[1] = new MovingBowl(x, y, this.mBowlTextureRegion);
    	pScene.registerTouchArea(Singleton.getInstance().mBowls[1]);
    	pScene.getLayer(LAYER_BOWL).addEntity(Singleton.getInstance().mBowls[1]);

    	x += perWidth;
    	Singleton.getInstance().mBowls[2] = new MovingBowl(x, y, this.mBowlTextureRegion);
    	pScene.registerTouchArea(Singleton.getInstance().mBowls[2]);
    	pScene.getLayer(LAYER_BOWL).addEntity(Singleton.getInstance().mBowls[2]);
    }
    
    private void addBall(Scene pScene) {
    	
        int perWidth = 105;
        int perHeight = 160;

    	// The target x centers the ball under the first column, and toY is ballHeight / 2 + 157. A
    	// 40 px ball gives (115, 177).
    	int x = perWidth + 30 - this.mBallTextureRegion.getWidth() / 2;
        int y = this.mBallTextureRegion.getHeight() / 2;
    	int toX = x;
    	int toY = y + perHeight - 3;

    	// The start point is overwritten with a fixed spot, which becomes the sprite's base
    	// position for the move.
    	x = 73;
    	y = 209;
    	Singleton.getInstance().mBall = new MovingBall(x, y, this.mBallTextureRegion);
    	Singleton.getInstance().mBall.setEndXY(toX, toY);
    	
   		pScene.getLayer(LAYER_BALL).addEntity(Singleton.getInstance().mBall);
    }
}
