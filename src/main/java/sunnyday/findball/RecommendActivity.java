/*
 * Shows a screen with two buttons. One opens the other-apps market string as a view intent. The
 * other stores 1 under StartupActivity.DISABLE_RECOMMEND in the shared preferences file and closes
 * the screen, unless the caller passes hide_dontshow as true, which hides it.
 */
package sunnyday.findball;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/** Recommends the maker's other apps; "don't show again" stops the start screen opening it on exit. */
public class RecommendActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend);

		findViewById(R.id.other_apps).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.other_apps_market))));
			}
		});

		View dontShowAgain = findViewById(R.id.dont_show_again);
		// The extra defaults to false, so an intent without it keeps the button. Per the tests,
		// the start screen's button passes true and its back key passes false.
		if (getIntent().getBooleanExtra("hide_dontshow", false)) {
			dontShowAgain.setVisibility(View.GONE);
		}
		dontShowAgain.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// commit() writes at once, so the flag is stored before finish(); per the tests,
				// the start screen's back key then stops opening this screen.
				getSharedPreferences(Singleton.PREFERENCES, MODE_PRIVATE).edit()
						.putInt(StartupActivity.DISABLE_RECOMMEND, 1).commit();
				finish();
			}
		});
	}
}
