// Stand-in for the social SDK's screen base: its content is myLayout(), its views are found by tag.
package com.jalvedex.si;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class p extends Activity {
	protected abstract View myLayout();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(myLayout());
	}

	public View findViewById(String tag) {
		return getWindow().getDecorView().findViewWithTag(tag);
	}
}
