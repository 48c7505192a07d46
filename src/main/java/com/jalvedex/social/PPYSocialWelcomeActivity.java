/*
 * Activity subclass that gives "static_welcome" as its default init URL and clears the inherited
 * flags is and it after creation.
 */
package com.jalvedex.social;

import android.os.Bundle;

import com.jalvedex.si.bC;

public class PPYSocialWelcomeActivity extends bC {
	
	@Override
	protected String getDefaultInitUrl() {
		return "static_welcome";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		is = false;
		it = false;
	}
}
