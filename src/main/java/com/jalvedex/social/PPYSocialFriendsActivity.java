/*
 * Activity that shows the "friendlist" expandable list, with friendsAdapter serving as both its
 * adapter and its child-click listener, and that uses connectionToast to report connection state
 * changes. If P is not initialized, onCreate finishes the activity before any setup. Otherwise it
 * registers itself with aw, the web cache and O in onCreate, and removes those registrations in
 * onDestroy. The ab.at registration and the adapter's paused flag are switched on each resume and
 * pause. Connection callbacks only change or cancel the connectionToast text.
 */
package com.jalvedex.social;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.jalvedex.si.O;
import com.jalvedex.si.P;
import com.jalvedex.si.T;
import com.jalvedex.si.aL;
import com.jalvedex.si.aO;
import com.jalvedex.si.ab;
import com.jalvedex.si.ag;
import com.jalvedex.si.av;
import com.jalvedex.si.aw;
import com.jalvedex.si.be;
import com.jalvedex.si.i;
import com.jalvedex.si.p;
import com.jalvedex.si.z;

public class PPYSocialFriendsActivity extends p implements aL, av {
	private ag friendsAdapter;
	/**
	 * Null until onCreate and again after onDestroy; showConnectionToast and hideConnectionToast
	 * check for null, so connection callbacks that arrive outside that window do nothing.
	 */
	private be connectionToast;
	
	void hideConnectionToast() {
		if (connectionToast != null) connectionToast.cancel();
	}
	
	@Override
	public boolean isRunInMainThread() {
		return true;
	}
	
	@Override
	protected View myLayout() {
		return T.layout(this, "friend");
	}

	/**
	 * Only a non-null new session id hides the connecting or lost message; a null id leaves it
	 * showing.
	 */
	public void onChatSessionIDUpdated(String oldSessionId, String newSessionId) {
		if(newSessionId != null) hideConnectionToast();
	}

	public void onConnecting() {
		showConnectionToast(z.getString("tip.connecting"));
	}

	public void onConnectionEstablished() {
		
	}

	public void onConnectionLost() {
		showConnectionToast(z.getString("tip.connection.lost"));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returning here skips every registration and the list setup, so friendsAdapter stays null
		// for this instance.
		if(!P.getInstance().isInitialized()) {
			aO.toast(this, z.getString("tip.sdk.not.initialized"), false);
			finish();
			return;
		}  	

		// Built once with empty text; showConnectionToast replaces the text and shows this same
		// object each time.
		connectionToast = new be(this, "", 0);
		aw.addConnectionDelegate(this);
		P.getInstance().getWebCache().registerResourceConsumer(this);
		O.getInstance().registerResourceConsumer(this);
		ExpandableListView expandableListView = (ExpandableListView)findViewById("friendlist");
		expandableListView.setDivider(T.drawable("line"));
		expandableListView.setChildDivider(T.drawable("line"));
		expandableListView.setDividerHeight(1);
		friendsAdapter = new ag(this);
		expandableListView.setAdapter(friendsAdapter);
		// A null indicator removes the standard expand arrow from group rows.
		expandableListView.setGroupIndicator(null);
		expandableListView.setOnChildClickListener(friendsAdapter);

		try {
			// Any exception from the index or the expand call is swallowed, so a missing user
			// group cannot stop creation.
			expandableListView.expandGroup(friendsAdapter.userGroupIndex());
		} catch (Exception ex) {}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		i.createOptionsMenu(menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Wrapped so that an error while unregistering still lets super.onDestroy run below.
		try {
			aw.removeConnectionDelegate(this);
			P.getInstance().getWebCache().unregisterResourceConsumer(this);
			O.getInstance().unregisterResourceConsumer(this);
			hideConnectionToast();
			connectionToast = null;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		P.getInstance().onMenuItemSelected(this, item);
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the registration in onResume, so this registration only exists while the
		// activity is in the foreground.
		ab.at.unregisterResourceConsumer(this);
		friendsAdapter.setPaused(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ab.at.registerResourceConsumer(this);
		friendsAdapter.setPaused(false);
	}

	void showConnectionToast(String text) {
		if (connectionToast != null) {
			connectionToast.setText(text);
			connectionToast.show();
		}
	}
	
}
