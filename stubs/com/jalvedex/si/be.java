// Stand-in for the social SDK's reusable toast.
package com.jalvedex.si;

import android.content.Context;
import android.widget.Toast;

public class be {
	private final Toast toast;

	public be(Context context, String text, int duration) {
		toast = Toast.makeText(context, text, duration);
	}

	public void setText(String text) {
		toast.setText(text);
	}

	public void show() {
		toast.show();
	}

	public void cancel() {
		toast.cancel();
	}
}
