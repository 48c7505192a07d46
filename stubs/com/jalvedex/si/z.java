// Stand-in for the social SDK's string table: the texts of the keys the project's screens use.
package com.jalvedex.si;

import java.util.HashMap;
import java.util.Map;

public class z {
	private static final Map<String, String> strings = new HashMap<String, String>();

	static {
		strings.put("tip.connecting", "Connecting...");
		strings.put("tip.connection.lost", "Connection lost");
		strings.put("tip.sdk.not.initialized", "The social service is not started");
	}

	public static String getString(String key) {
		return strings.get(key);
	}
}
