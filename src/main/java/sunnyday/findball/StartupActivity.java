/*
 * Shows the game's landscape start menu and routes the player onward. The engine calls
 * onLoadEngine, onLoadResources and onLoadScene in turn, so the camera exists before the engine is
 * built, and every texture region is cut from one shared atlas before the scene's sprites use it.
 * Four sprite buttons start a new game, resume a game, show the social scoreboard or open the
 * recommendation screen. The options menu sends feedback mail or opens the store page, and the
 * Back key may show recommendations before closing.
 */
package sunnyday.findball;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.jalvedex.social.PPYSocial;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class StartupActivity extends BaseExample {

	/**
	 * Logical screen size in camera units. RatioResolutionPolicy keeps this 3:2 ratio when it
	 * scales to the real display.
	 */
	private static final int mScreenWidth = 480;
	private static final int mScreenHeight = 320;
	/**
	 * Item ids for the options menu. onMenuItemSelected matches on them, so each must stay
	 * distinct.
	 */
	protected static final int MENU_LIKE_IT = 2;
	protected static final int MENU_COMPLAINT = 3;
	protected static final int MENU_SUGGESTION = 4;
	
	/**
	 * Preference key read on Back. A stored value of 0, which is also the default when the key is
	 * absent, lets the recommendation screen open.
	 */
	public static final String DISABLE_RECOMMEND = "dis_recommend";
	
	private Camera mCamera;    
	private Texture mTexture;
    private TextureRegion mBackRegion;
    private TextureRegion mStartRegion;
    private TextureRegion mResumeRegion;    
    private TextureRegion mScoreboardRegion;
    private TextureRegion mOtherRegion;
    
	@Override
	public Engine onLoadEngine() {
		// The camera covers the full 480x320 area from the origin, so the sprite positions below
		// are given in that space.
		mCamera = new Camera(0, 0, mScreenWidth, mScreenHeight);
        return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, 
        		new RatioResolutionPolicy(mScreenWidth, mScreenHeight), mCamera));
	}

    @Override 
	public void onLoadResources() {
    	// One 512x512 atlas holds all five images at their own offsets, with the background at the
    	// top and the buttons from y 337 and y 400. A larger image may need new offsets so it does
    	// not overlap its neighbours.
    	mTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        mBackRegion = TextureRegionFactory.createFromAsset(mTexture, this, "gfx/startback.png", 0, 0);
        mStartRegion = TextureRegionFactory.createFromAsset(mTexture, this, "gfx/startbtn.png", 0, 337);        
        mResumeRegion = TextureRegionFactory.createFromAsset(mTexture, this, "gfx/resumebtn.png", 130, 337);
        mScoreboardRegion = TextureRegionFactory.createFromAsset(mTexture, this, "gfx/scoreboardbtn.png", 0, 400);
        mOtherRegion = TextureRegionFactory.createFromAsset(mTexture, this, "gfx/otherapps.png", 190, 400);

        // Until the atlas is handed to the engine's texture manager, sprites built from these
        // regions have nothing to draw.
        this.mEngine.getTextureManager().loadTexture(this.mTexture);
    }

	@Override
	public Scene onLoadScene() {
        // The scene has a single layer, so getTopLayer below returns that one layer for every
        // button.
        final Scene scene = new Scene(1);
        
        // Wrapping the sprite in a SpriteBackground draws it behind the layer, and it never
        // becomes a touch area.
        Sprite backSprite = new Sprite(0, 0, this.mBackRegion); {	
        	SpriteBackground back = new SpriteBackground(backSprite);
        	scene.setBackground(back);
        }
        
        { Sprite button = new Sprite(279, 164, this.mStartRegion) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
            {
            	// Only ACTION_DOWN acts, so one tap opens one activity. The later move and up
            	// events still reach this handler and are swallowed by returning true.
            	if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
            	{
            		//start
	            	Intent intent = new Intent();
					intent.setClass(StartupActivity.this, FindBallActivity.class);
					Bundle b = new Bundle();
					// The Function extra tells FindBallActivity which mode to run: 0 here and 1
					// from the resume button.
					b.putInt("Function", 0);
					intent.putExtras(b);
					startActivity(intent);
            	}
            	
                return true;
            }};
            scene.getTopLayer().addEntity(button);
            // Registering the touch area is what makes onAreaTouched fire, since adding the entity
            // only draws it.
            scene.registerTouchArea(button);
        }
        
        { Sprite button = new Sprite(279, 225, this.mResumeRegion) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
            {
            	if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
            	{
            		//resume
	            	Intent intent = new Intent();
					intent.setClass(StartupActivity.this, FindBallActivity.class);
					Bundle b = new Bundle();
					b.putInt("Function", 1);
					intent.putExtras(b);
					startActivity(intent);
            	}
            	
                return true;
            }};
            
            scene.getTopLayer().addEntity(button);
            scene.registerTouchArea(button);
        }
        
        { Sprite button = new Sprite(79, 164, this.mScoreboardRegion) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
            {
            	if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
            	{
            		// Initialisation runs on every tap, before the scoreboard screen is requested.
            		Singleton.getInstance().initPapaya(StartupActivity.this);
            		PPYSocial.showSocial(StartupActivity.this, 5);
            	}
            	
                return true;
            }};
            
            scene.getTopLayer().addEntity(button);
            scene.registerTouchArea(button);
        }
        
        { Sprite button = new Sprite(79, 225, this.mOtherRegion) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
            {
            	if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
            	{
            		//other apps
	            	Intent intent = new Intent();
					intent.setClass(StartupActivity.this, RecommendActivity.class);
					// The hide_dontshow flag is true here and false on the Back key path, so
					// RecommendActivity can tell the two entries apart.
					intent.putExtra("hide_dontshow", true);
					startActivity(intent);
            	}
            	
                return true;
            }};
            
            scene.getTopLayer().addEntity(button);
            scene.registerTouchArea(button);
        }
        
        return scene;
    }

	@Override
    public void onLoadComplete() {

    }
	
	/** Opens a mail to the feedback address; failMessage shows if no mail app can take it. */
	private void sendEmail(String subject, String failMessage)
	{
		try {			
			// ACTION_SENDTO with a mailto URI targets mail apps, and the subject travels as
			// EXTRA_SUBJECT.
			Uri uri = Uri.parse("mailto:feedback@mail.example");
    		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
    		it.putExtra(Intent.EXTRA_SUBJECT, subject);

			startActivity(it);			
		}
		catch (Exception e) {			
			// startActivity throws when no app handles the intent. The dialog then shows
			// failMessage, and its OK button only closes it.
			e.printStackTrace();
			
			AlertDialog alertDialog = new AlertDialog.Builder(StartupActivity.this)
	        .setMessage(failMessage)
	        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	           	//DoNothing
	            }
	        })
	        .create();
			
			alertDialog.show();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		/* Add "classic" menu-items. */
		menu.add(0, MENU_LIKE_IT, 0, R.string.like_it);
		menu.add(0, MENU_COMPLAINT, 0, R.string.send_complaint);
		menu.add(0, MENU_SUGGESTION, 0, R.string.send_suggestion);

		// The superclass result decides whether the menu is shown.
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onMenuItemSelected(int pFeatureId, MenuItem pItem) {
		// Each handled id returns true to mark the selection as consumed, and any other id goes to
		// the superclass.
		switch (pItem.getItemId()) {
			case MENU_SUGGESTION:
			{
				sendEmail(getString(R.string.email_suggestion), getString(R.string.fail_send_email));				
				return true;
			}				
			case MENU_COMPLAINT:
			{
				sendEmail(getString(R.string.email_complaint), getString(R.string.fail_send_email));
				
				return true;
			}
			case MENU_LIKE_IT:
			{
				// Opens the app's store entry, and falls back to the web page when nothing can
				// view the market URI.
				jumpApp(R.string.findball_ver_market, R.string.findball_ver_url);
				
				return true;
			}
				 
			default:
				return super.onMenuItemSelected(pFeatureId, pItem);
		}
	}
	
	// Opens the market link; falls back to the web URL if that fails.
	private void jumpApp(int marketUriId, int webUrlId)
	{
		try {
			// If no activity can take the market URI, startActivity throws and the catch opens the
			// web URL instead.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(marketUriId))));
		}
    	catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(webUrlId))));
    	}	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK
	        && event.getRepeatCount() == 0) {
	    	
	    	// Reads the Singleton.PREFERENCES file privately, and 0 is used when the key has never
	    	// been written.
	    	int nDisableRecommend = getSharedPreferences(Singleton.PREFERENCES, MODE_PRIVATE).getInt(DISABLE_RECOMMEND, 0);
	    	if (nDisableRecommend == 0)
	    	{
	    		Intent intent = new Intent();
				intent.setClass(StartupActivity.this, RecommendActivity.class);
				intent.putExtra("hide_dontshow", false);
				startActivity(intent);
	    	}
	    	
	        // The activity finishes after starting RecommendActivity, so going back from there
	        // does not return to this menu.
	        finish();
	        return true;
	    }

	    // All other keys, and repeated Back events, get the superclass handling.
	    return super.onKeyDown(keyCode, event);
	}
}
