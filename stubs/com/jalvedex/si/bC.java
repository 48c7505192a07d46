// Stand-in for the social SDK's web page screen: shows the name of the page it would load (there is
// no service to load it from); both flags are set when it is created.
package com.jalvedex.si;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public abstract class bC extends Activity {
	public boolean is;
	public boolean it;

	protected abstract String getDefaultInitUrl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		is = true;
		it = true;
		TextView page = new TextView(this);
		page.setText(getDefaultInitUrl());
		setContentView(page);
	}
}
