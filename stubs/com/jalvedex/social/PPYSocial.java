// Stand-in for the social SDK's entry point (a sign-in and score service, not rebuilt): starts the
// service in this process, keeps the score and opens the SDK's screens.
package com.jalvedex.social;

import android.content.Context;
import android.content.Intent;

import com.jalvedex.si.P;

public class PPYSocial {
	/** Starts the service; the first time, the welcome screen opens. */
	public static void init(Context context) {
		if (!P.getInstance().isInitialized()) {
			P.getInstance().setInitialized();
			context.startActivity(new Intent(context, PPYSocialWelcomeActivity.class));
		}
	}

	public static void setScore(int score) {
		P.getInstance().setScore(score);
	}

	public static void showSocial(Context context, int tab) {
		context.startActivity(new Intent(context, PPYSocialFriendsActivity.class));
	}
}
