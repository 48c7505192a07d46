/*
 * Robolectric tests of the start screen, launched through the package manager's launcher intent as
 * the home screen would launch it. They check its layout: an engine view under a banner aligned to
 * the top. They check its taps, which start the game with a Function extra or open the recommend
 * screen, and its menu's market and mail items with their fallbacks. They also check that the back
 * key opens the recommend screen until the don't-show flag is saved. nextStarted is shared with
 * the other test classes.
 */
package sunnyday.findball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sunnyday.findball.FindBallActivityTest.preferences;
import static sunnyday.findball.FindBallActivityTest.tap;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.AdView;

import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Starts the app from its launcher entry, as the home screen does. */
	private Activity launch() throws ClassNotFoundException {
		// The launcher entry comes from the manifest, so the assert below also checks that
		// StartupActivity is the declared launcher; its class is loaded by name from the intent's
		// component.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, launch).setup().get();
	}

	static Intent nextStarted(Activity activity) {
		// Returns and removes the next started intent not yet read, or null when none is left, so
		// each call consumes one.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void opensFromTheLauncherWithTheBannerOverTheEngineView() throws Exception {
		Activity activity = launch();
		assertSame(StartupActivity.class, activity.getClass());
		// The content root's first child is the render view and its second is the banner, whose
		// RelativeLayout rule pins it to the top, so it sits over the game at y 0.
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(root.getChildAt(0) instanceof RenderSurfaceView);
		View banner = root.getChildAt(1);
		assertTrue(banner instanceof AdView);
		assertEquals(0, banner.getTop());
		assertTrue(((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP] != 0);
	}

	@Test
	public void buttonsOpenTheGameAndTheOtherApps() throws Exception {
		Activity activity = launch();
		// Points are in the 480x320 camera: (339, 189) starts the game with Function 0 and (339,
		// 250) with Function 1. The default of -1 makes a missing extra fail.
		tap(activity, 339, 189);
		Intent start = nextStarted(activity);
		assertEquals(FindBallActivity.class.getName(), start.getComponent().getClassName());
		assertEquals(0, start.getExtras().getInt("Function", -1));

		tap(activity, 339, 250);
		assertEquals(1, nextStarted(activity).getExtras().getInt("Function", -1));

		// (139, 250) opens the recommend screen with hide_dontshow true, which hides its
		// don't-show button.
		tap(activity, 139, 250);
		Intent other = nextStarted(activity);
		assertEquals(RecommendActivity.class.getName(), other.getComponent().getClassName());
		assertTrue(other.getBooleanExtra("hide_dontshow", false));

		// A point with no button starts nothing.
		tap(activity, 20, 20);
		assertNull("nothing under the point", nextStarted(activity));
	}

	@Test
	public void likeItOpensTheMarketAndFallsBackToTheWeb() throws Exception {
		Activity activity = launch();
		// The like-it item first tries the market URI. Robolectric resolves any intent until
		// checkActivities(true) is set.
		shadowOf(activity).clickMenuItem(StartupActivity.MENU_LIKE_IT);
		assertEquals(Uri.parse(app.getString(R.string.findball_ver_market)), nextStarted(activity).getData());

		// With checks on, only the browser registered here resolves, so the item falls back to the
		// web URL.
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.findball_ver_url)));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(app).checkActivities(true);
		shadowOf(activity).clickMenuItem(StartupActivity.MENU_LIKE_IT);
		assertEquals(web.getData(), nextStarted(activity).getData());
	}

	@Test
	public void complaintAndSuggestionMailOrExplainTheFailure() throws Exception {
		Activity activity = launch();
		// The complaint item sends a SENDTO mail with the complaint subject.
		shadowOf(activity).clickMenuItem(StartupActivity.MENU_COMPLAINT);
		Intent mail = nextStarted(activity);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals(app.getString(R.string.email_complaint), mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// With checks on and no mail app registered, the suggestion item starts nothing and shows
		// the failure text in a dialog.
		shadowOf(app).checkActivities(true);
		shadowOf(activity).clickMenuItem(StartupActivity.MENU_SUGGESTION);
		assertNull(nextStarted(activity));
		assertEquals(app.getString(R.string.fail_send_email),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void backRecommendsOtherAppsUntilDontShowAgain() throws Exception {
		Activity activity = launch();
		// Back is consumed: it starts the recommend screen with hide_dontshow false and finishes
		// the start screen. The default of true makes a missing extra fail.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Intent recommend = nextStarted(activity);
		assertFalse(recommend.getBooleanExtra("hide_dontshow", true));
		assertTrue(activity.isFinishing());

		// The don't-show button stores 1 under DISABLE_RECOMMEND and closes the recommend screen.
		Activity recommendActivity = Robolectric.buildActivity(RecommendActivity.class, recommend).setup().get();
		recommendActivity.findViewById(R.id.dont_show_again).performClick();
		assertTrue(recommendActivity.isFinishing());
		assertEquals(1, preferences().getInt(StartupActivity.DISABLE_RECOMMEND, 0));

		// From then on, back only finishes the start screen and starts nothing.
		activity = launch();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(nextStarted(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void recommendScreenOpensTheOtherAppsAndHidesDontShowFromTheButton() {
		// hide_dontshow true makes the button GONE, and the other-apps button opens the market
		// string as a view intent.
		Intent intent = new Intent(app, RecommendActivity.class).putExtra("hide_dontshow", true);
		Activity activity = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
		assertEquals(View.GONE, activity.findViewById(R.id.dont_show_again).getVisibility());
		activity.findViewById(R.id.other_apps).performClick();
		Intent market = nextStarted(activity);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse(app.getString(R.string.other_apps_market)), market.getData());
	}
}
