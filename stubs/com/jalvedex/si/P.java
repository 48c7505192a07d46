// Stand-in for the social SDK's service state: started or not, the kept score, its web cache and
// its menu handling.
package com.jalvedex.si;

import android.app.Activity;
import android.view.MenuItem;

public class P {
	private static final P INSTANCE = new P();

	private final O webCache = new O();
	private boolean initialized;
	private int score;

	public static P getInstance() {
		return INSTANCE;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setInitialized() {
		initialized = true;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public O getWebCache() {
		return webCache;
	}

	public void onMenuItemSelected(Activity activity, MenuItem item) {
		if (item.getItemId() == i.MENU_CLOSE) {
			activity.finish();
		}
	}
}
