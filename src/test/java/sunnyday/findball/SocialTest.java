/*
 * Robolectric tests of the social screens. They check that the friends board refuses to open
 * before the service starts and that the start screen's scores button starts the service once.
 * They also check that the game's submit button shows the level as the board's score, and the
 * welcome screen's first state. Private SDK state is reached through reflection, so renaming those
 * fields breaks these tests.
 */
package sunnyday.findball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sunnyday.findball.FindBallActivityTest.open;
import static sunnyday.findball.FindBallActivityTest.tap;
import static sunnyday.findball.StartupActivityTest.nextStarted;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvedex.si.P;
import com.jalvedex.si.aw;
import com.jalvedex.si.i;
import com.jalvedex.si.z;
import com.jalvedex.social.PPYSocialFriendsActivity;
import com.jalvedex.social.PPYSocialWelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
	/** The classes of the activities started since the last call, sorted. */
	private static List<String> started(Activity activity) {
		// Drains every intent started since the last drain and sorts the class names, so the order
		// of the startActivity calls does not matter.
		List<String> names = new ArrayList<String>();
		for (Intent intent = nextStarted(activity); intent != null; intent = nextStarted(activity)) {
			names.add(intent.getComponent().getClassName());
		}
		Collections.sort(names);
		return names;
	}

	@Test
	public void scoresStartsTheServiceOnceThenShowsTheBoard() throws Exception {
		// Clears the private initialized field of P's single instance by reflection, so the scores
		// tap below counts as a first start even if an earlier test set it.
		Field initialized = P.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		initialized.setBoolean(P.getInstance(), false);

		Activity friends = Robolectric.buildActivity(PPYSocialFriendsActivity.class).create().get();
		// With the flag cleared, the board finishes during create and toasts the not-started text.
		assertTrue("closes before the service starts", friends.isFinishing());
		assertEquals(z.getString("tip.sdk.not.initialized"), ShadowToast.getTextOfLatestToast());

		Activity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
		String friendsBoard = PPYSocialFriendsActivity.class.getName();
		// The scores button: the first tap starts the service, which opens the welcome screen as
		// well as the board.
		tap(startup, 139, 189);
		assertEquals(Arrays.asList(friendsBoard, PPYSocialWelcomeActivity.class.getName()), started(startup));
		// A second tap opens only the board, since the flag stays set.
		tap(startup, 139, 189);
		assertEquals("welcome only the first time", Arrays.asList(friendsBoard), started(startup));
	}

	@Test
	public void submitShowsTheLevelOnTheFriendsBoard() throws Exception {
		// Level 7 is saved, and the submit button at (125, 304) opens the board.
		Activity game = open(1, 7).get();
		tap(game, 125, 304);
		assertTrue(started(game).contains(PPYSocialFriendsActivity.class.getName()));
		Intent board = new Intent(game, PPYSocialFriendsActivity.class);

		ActivityController<PPYSocialFriendsActivity> controller = Robolectric.buildActivity(PPYSocialFriendsActivity.class, board).setup();
		PPYSocialFriendsActivity friends = controller.get();
		// Views in these screens are found by string tag, through the findViewById(String)
		// overload.
		ExpandableListView list = (ExpandableListView) friends.findViewById("friendlist");
		assertTrue(list.isGroupExpanded(0));
		// The first group is expanded, and its one child shows the score taken from the level, 7.
		assertEquals("Score: 7", list.getExpandableListAdapter().getChild(0, 0));

		friends.onConnecting();
		assertEquals(z.getString("tip.connecting"), ShadowToast.getTextOfLatestToast());
		Toast toast = ShadowToast.getLatestToast();
		// A session update with only an old id leaves the connecting toast up; one with a new id
		// cancels it.
		friends.onChatSessionIDUpdated("old", null);
		assertFalse(shadowOf(toast).isCancelled());
		friends.onChatSessionIDUpdated(null, "new");
		assertTrue(shadowOf(toast).isCancelled());
		friends.onConnectionLost();
		assertEquals(z.getString("tip.connection.lost"), ShadowToast.getTextOfLatestToast());

		// The board is paused and resumed before the close item is chosen, and that item finishes
		// it.
		controller.pause().resume();
		shadowOf(friends).clickMenuItem(i.MENU_CLOSE);
		assertTrue(friends.isFinishing());
		controller.destroy();
		// After destroy the board must be gone from aw's static delegates set, read by reflection,
		// so it gets no more connection callbacks.
		Field delegates = aw.class.getDeclaredField("delegates");
		delegates.setAccessible(true);
		assertFalse("no callbacks after destroy", ((Set<?>) delegates.get(null)).contains(friends));
	}

	@Test
	public void welcomeOpensOnItsPageWithBothFlagsCleared() {
		PPYSocialWelcomeActivity welcome = Robolectric.buildActivity(PPYSocialWelcomeActivity.class).setup().get();
		// Both public flags read false after create, and the screen shows the page name
		// static_welcome.
		assertFalse(welcome.is);
		assertFalse(welcome.it);
		ViewGroup content = welcome.findViewById(android.R.id.content);
		assertEquals("static_welcome", ((TextView) content.getChildAt(0)).getText().toString());
	}
}
