// Stand-in for the ad SDK's banner (an ad service is not rebuilt): a View of the banner's size in
// one solid colour with the word "Ad"; it loads nothing.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(final Activity activity, final AdSize adSize, final String adUnitId) {
		super(activity);
		final float density = activity.getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (adSize.getWidth() * density));
		setHeight((int) (adSize.getHeight() * density));
		setBackgroundColor(Color.rgb(40, 90, 160));
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setText("Ad");
	}

	/**
	 * Empty here; the SDK banner requests ads.
	 */
	public void loadAd(final AdRequest request) {
	}
}
