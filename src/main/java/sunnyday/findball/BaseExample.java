/*
 * Base AndEngine activity that builds its own content view, with the render surface centered and
 * an AdMob banner laid over it at the top. Ad visibility changes go through myHandler as messages
 * instead of touching the view directly. The engine and scene hooks are empty defaults, and the
 * menu hooks only defer to the superclass.
 */
package sunnyday.findball;

import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public abstract class BaseExample extends BaseGameActivity {
	/**
	 * Assigned in onSetContentView; getAdView returns null before that, and myHandler assumes it
	 * is set.
	 */
	private AdView m_adView;

	public AdView getAdView() {
		return m_adView;
	}

	@Override
	protected void onSetContentView() {
		final RelativeLayout relativeLayout = new RelativeLayout(this);

		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// With false, GLSurfaceView chooses a configuration without a depth buffer.
		this.mRenderSurfaceView.setEGLConfigChooser(false);
		// mEngine must already exist at this point, because it becomes the renderer that draws
		// every frame.
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		// Ad banner stretched across the top, laid over the render surface
		final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		// The copy constructor only carries over width and height, and both are replaced here so
		// the banner sizes to its own content.
		adViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		m_adView =  new AdView(this, AdSize.BANNER,
				"YOUR_ADMOB_PUBLISHER_ID");		
		// Added after the surface view, so RelativeLayout draws the banner on top of the game.
		relativeLayout.addView(m_adView,adViewLayoutParams);
		AdRequest request = new AdRequest();
		m_adView.loadAd(request);
		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}


	/**
	 * Message codes that myHandler turns into VISIBLE or INVISIBLE; any other code changes
	 * nothing.
	 */
	public static final int REFRESH_ADVIEW_VISIBLE = 1;
	public static final int REFRESH_ADVIEW_INVISIBLE = 2;
	// Switches ad visibility on the UI thread
	Handler myHandler = new Handler() {
	    public void handleMessage(Message msg) {
	    	switch (msg.what) {
	        case REFRESH_ADVIEW_VISIBLE:
	        	m_adView.setVisibility(View.VISIBLE);
	            break;
	        case REFRESH_ADVIEW_INVISIBLE:
	        	m_adView.setVisibility(View.INVISIBLE);
	            break;
	        }

	        // Runs for every message, including codes the switch ignores.
	        super.handleMessage(msg);
	    }
	};
	
	/**
	 * A Handler runs messages on the looper of the thread that created it, here the thread that
	 * built the activity, so game threads can call this safely. For example, true sends code 1,
	 * and the ad becomes visible when that message is handled.
	 */
	public void setAdViewVisible(boolean bVisible) {
		Message message = new Message();
		if (bVisible){
			message.what = REFRESH_ADVIEW_VISIBLE;
		}else{
			message.what = REFRESH_ADVIEW_INVISIBLE;
		}
		myHandler.sendMessage(message);
	}

	@Override
	public Engine onLoadEngine() {
			// Returns null; a concrete game subclass overrides this and the other load hooks
			// below.
			return null;
	}

	@Override
	public void onLoadResources() {
			
	}

	@Override
	public Scene onLoadScene() {
			return null;
	}

	@Override
	public void onLoadComplete() {
			
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu pMenu) {
		return super.onCreateOptionsMenu(pMenu);
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu pMenu) {
		return super.onPrepareOptionsMenu(pMenu);
	}

	@Override
	public boolean onMenuItemSelected(final int pFeatureId, final MenuItem pItem) {
		return super.onMenuItemSelected(pFeatureId, pItem);
	}
}
