// Stand-in for the 2D engine's Engine: nothing is rendered; the update loop runs on the main looper
// while started, and touches on the render view are scaled to the camera and handed to the scene.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;

public class Engine implements Runnable {
	private static final long UPDATE_INTERVAL_MILLIS = 20;

	private final EngineOptions mEngineOptions;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastUpdateMillis;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	/** Textures and fonts live in memory already, so the engine is its own texture and font manager. */
	public Engine getTextureManager() {
		return this;
	}

	public Engine getFontManager() {
		return this;
	}

	/**
	 * Does nothing here, unlike the engine's texture manager, which queues the texture for upload
	 * to the GPU.
	 */
	public void loadTexture(final Texture pTexture) {
	}

	public void loadFont(final Font pFont) {
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastUpdateMillis = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this, UPDATE_INTERVAL_MILLIS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this);
	}

	@Override
	public void run() {
		final long now = SystemClock.uptimeMillis();
		if (this.mScene != null) {
			this.mScene.onUpdate((now - this.mLastUpdateMillis) / 1000f);
		}
		this.mLastUpdateMillis = now;
		this.mHandler.postDelayed(this, UPDATE_INTERVAL_MILLIS);
	}

	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		if (this.mScene != null) {
			final Camera camera = this.mEngineOptions.getCamera();
			this.mScene.onSceneTouchEvent(new TouchEvent(pEvent.getAction(),
					pEvent.getX() * camera.getWidth() / pView.getWidth(),
					pEvent.getY() * camera.getHeight() / pView.getHeight()));
		}
		return true;
	}
}
