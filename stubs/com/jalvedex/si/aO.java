// Stand-in for the social SDK's toast helper.
package com.jalvedex.si;

import android.content.Context;
import android.widget.Toast;

public class aO {
	public static void toast(Context context, String text, boolean longDuration) {
		Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
