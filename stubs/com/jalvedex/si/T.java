// Stand-in for the social SDK's built-in layouts and drawables: a layout NAME is a list tagged
// NAME + "list"; a drawable is a plain colour.
package com.jalvedex.si;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ExpandableListView;

public class T {
	public static View layout(Context context, String name) {
		ExpandableListView list = new ExpandableListView(context);
		list.setTag(name + "list");
		return list;
	}

	public static Drawable drawable(String name) {
		return new ColorDrawable(Color.GRAY);
	}
}
