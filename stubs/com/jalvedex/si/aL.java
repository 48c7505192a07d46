// Stand-in for the social SDK's resource consumer.
package com.jalvedex.si;

public interface aL {
}
