// Stand-in for the social SDK's registry of the resources a shown screen uses.
package com.jalvedex.si;

public class ab {
	public static final O at = new O();
}
