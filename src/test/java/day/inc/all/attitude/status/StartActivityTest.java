/*
 * Drives StartActivity under Robolectric against a local PromoServer that answers the three
 * promotion links with generated apps. Each test resets the static flags and lists, points the
 * links at the server, starts the activity and waits for its background fetches and their
 * main-thread results. It then checks the start screen, the nine-app grid, the gift screen, the
 * exit dialog and the failure cases through clicks and the shadows' records of dialogs, toasts and
 * started activities.
 */
package day.inc.all.attitude.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	/**
	 * Static so that the static start helper and StartApp can reach it; a new server is made
	 * before each test and stopped after it.
	 */
	static PromoServer promo;

	@Before
	public void setUp() throws Exception {
		promo = new PromoServer();
		// These flags and lists are static StartActivity state filled as fetches finish, so they
		// are reset here or one test's results would carry into the next.
		StartActivity.gift_act = 0;
		StartActivity.list_act = 0;
		GiftData.setArrGiftData(new ArrayList<GiftData>());
		AdListData.setArrAdListData(new ArrayList<AdListData>());
	}

	@After
	public void tearDown() {
		promo.stop();
	}

	/**
	 * Builds count {app name, package name} pairs; apps("Gift", 3) gives "Gift
	 * 0"/com.example.gift0 through "Gift 2"/com.example.gift2, the names and packages the tests
	 * expect.
	 */
	static String[][] apps(String name, int count) {
		String[][] list = new String[count][];
		for (int i = 0; i < count; i++) {
			list[i] = new String[] { name + " " + i, "com.example." + name.toLowerCase() + i };
		}
		return list;
	}

	// Points Constant's three links at the stand-in, starts StartActivity and lets its fetches finish.
	static StartActivity start(int grid, int gift, int list) throws Exception {
		// serve keeps only each link's path and returns that path on the local server's port, so
		// the rewritten links send the activity's requests there; this has to come before the
		// activity is created, since its fetches read these links.
		Constant.main_icon_link = promo.serve(Constant.main_icon_link, apps("Grid", grid));
		Constant.gift_link = promo.serve(Constant.gift_link, apps("Gift", gift));
		Constant.list_link = promo.serve(Constant.list_link, apps("Exit", list));
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		// An empty task on AsyncTask's serial executor runs only after every task queued before
		// it, so waiting up to 20 seconds for it waits out fetches run that way; a timeout throws
		// and fails the test.
		FutureTask<Void> last = new FutureTask<Void>(() -> { }, null);
		AsyncTask.SERIAL_EXECUTOR.execute(last);
		last.get(20, TimeUnit.SECONDS);
		idle();
		return activity;
	}

	/**
	 * Runs every task already queued on the main looper, such as work posted by dialog buttons or
	 * by finished fetches.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startScreenShowsTitleBannerDatabaseAndFetches() throws Exception {
		StartActivity activity = start(9, 2, 3);

		TextView title = (TextView) activity.findViewById(R.id.title);
		assertEquals("Attitude Status", title.getText().toString());
		assertNotNull(title.getTypeface());
		RelativeLayout adView = (RelativeLayout) activity.findViewById(R.id.adView);
		assertTrue(adView.getChildAt(0) instanceof AdView);
		assertTrue(activity.getDatabasePath("status.db").length() > 0);
		// Nine, two and three served apps give these counts, and each flag is 1 once its list has
		// arrived.
		assertEquals(9, activity.arrAdData.size());
		assertEquals(2, GiftData.getArrGiftData().size());
		assertEquals(3, AdListData.getArrAdListData().size());
		assertEquals(1, StartActivity.gift_act);
		assertEquals(1, StartActivity.list_act);
	}

	@Test
	public void gridShowsNineAppsAndOpensStorePage() throws Exception {
		StartActivity activity = start(9, 0, 0);
		// Served apps fill the cells by index, so cell 8 shows "Grid 8" and cell 4 opens
		// com.example.grid4.
		assertEquals("Grid 8", ((TextView) activity.findViewById(R.id.t_name8)).getText().toString());
		assertNotNull(((ImageView) activity.findViewById(R.id.add_4)).getDrawable());

		activity.findViewById(R.id.add_4).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure, you want to open Grid 4 in Play Store?",
				shadowOf(dialog).getMessage().toString());
		// Cancelling only closes the dialog; no activity is started.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.findViewById(R.id.add_4).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.example.grid4", market.getDataString());
	}

	@Test
	public void giftButtonOpensGiftScreenWithGiftApps() throws Exception {
		StartActivity activity = start(0, 3, 0);
		activity.findViewById(R.id.gift_app).performClick();
		Intent gift = shadowOf(activity).getNextStartedActivity();
		assertEquals(GiftActivity.class.getName(), gift.getComponent().getClassName());

		GiftActivity giftActivity = Robolectric.buildActivity(GiftActivity.class, gift).setup().get();
		assertEquals(3, giftActivity.grid.getAdapter().getCount());
		shadowOf(giftActivity.grid).performItemClick(2);
		assertEquals("market://details?id=com.example.gift2",
				shadowOf(giftActivity).getNextStartedActivity().getDataString());

		SecondActivity list = Robolectric.setupActivity(SecondActivity.class);
		list.findViewById(R.id.gift_app).performClick();
		assertEquals(GiftActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backShowsExitDialogWithServerApps() throws Exception {
		StartActivity activity = start(0, 0, 4);
		activity.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		ListView list = (ListView) exit.findViewById(R.id.listView1);
		assertEquals(4, list.getAdapter().getCount());
		TextView name = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.appname);
		assertEquals("Exit 1", name.getText().toString());

		shadowOf(list).performItemClick(3);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure, you want to open Exit 3 in Play Store?",
				shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("market://details?id=com.example.exit3",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// The no button closes the dialog and leaves the activity running; the yes button of a
		// second dialog finishes it.
		exit.findViewById(R.id.btnno).performClick();
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void promotionErrorPaths() throws Exception {
		// fewer than 9 apps: the grid stays empty and a tap does nothing
		StartActivity activity = start(8, 0, 0);
		assertEquals("", ((TextView) activity.findViewById(R.id.t_name0)).getText().toString());
		assertNull(((ImageView) activity.findViewById(R.id.add_0)).getDrawable());
		activity.findViewById(R.id.add_0).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// gift button before the gift list arrived
		StartActivity.gift_act = 0;
		// With the flag cleared by hand, the gift list counts as not yet loaded and the tap only
		// shows a toast.
		activity.findViewById(R.id.gift_app).performClick();
		assertEquals("Please check after 30 seconds...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// offline
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(StartActivity.CONNECTIVITY_SERVICE);
		// A null active network makes the connection check fail, and its message wins even though
		// the gift flag is still 0.
		shadowOf(cm).setActiveNetworkInfo(null);
		activity.findViewById(R.id.gift_app).performClick();
		assertEquals("Please check internet connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
