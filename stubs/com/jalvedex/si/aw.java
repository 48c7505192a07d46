// Stand-in for the social SDK's chat connection: keeps its delegates (with no server, it never
// connects, so it calls none).
package com.jalvedex.si;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class aw {
	private static final Set<av> delegates = Collections.newSetFromMap(new WeakHashMap<av, Boolean>());

	public static void addConnectionDelegate(av delegate) {
		delegates.add(delegate);
	}

	public static void removeConnectionDelegate(av delegate) {
		delegates.remove(delegate);
	}
}
