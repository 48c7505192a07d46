// Stand-in for the social SDK's options menu: a single Close item.
package com.jalvedex.si;

import android.view.Menu;

public class i {
	public static final int MENU_CLOSE = 1;

	public static void createOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_CLOSE, Menu.NONE, "Close");
	}
}
