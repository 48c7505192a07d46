// Stand-in for the social SDK's resource registry: keeps the consumers that wait for resources
// (with no service behind it, none arrives).
package com.jalvedex.si;

import java.util.LinkedHashSet;
import java.util.Set;

public class O {
	private static final O INSTANCE = new O();

	private final Set<aL> consumers = new LinkedHashSet<aL>();

	public static O getInstance() {
		return INSTANCE;
	}

	public void registerResourceConsumer(aL consumer) {
		consumers.add(consumer);
	}

	public void unregisterResourceConsumer(aL consumer) {
		consumers.remove(consumer);
	}
}
