// Stand-in for the social SDK's chat connection delegate.
package com.jalvedex.si;

public interface av {
	boolean isRunInMainThread();

	void onConnecting();

	void onConnectionEstablished();

	void onConnectionLost();

	void onChatSessionIDUpdated(String oldSessionId, String newSessionId);
}
