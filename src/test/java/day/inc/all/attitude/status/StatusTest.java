/*
 * Walks the status screens offline: with no active network StartActivity only prepares the bundled
 * database. The tests go from its three collection buttons to SecondActivity's lists, from a
 * tapped row to ThirdActivity's pager, through the reader's navigation and share buttons, and then
 * check DepthPageTransformer's scaling. Robolectric records started activities instead of
 * launching them, so the list and reader helpers build each next screen from the recorded intent.
 */
package day.inc.all.attitude.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {

	StartActivity start;

	@Before
	public void setUp() {
		// offline: the start screen creates the database and fetches nothing
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Activity.CONNECTIVITY_SERVICE);
		// Changed on the application's connectivity service before the activity exists, so its
		// first network check already sees no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		start = Robolectric.setupActivity(StartActivity.class);
	}

	SecondActivity list(int button) {
		start.findViewById(button).performClick();
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(R.anim.abc_slide_in_bottom,
				shadowOf(start).getPendingTransitionEnterAnimationResourceId());
		return Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
	}

	ThirdActivity reader(int row) {
		// Readers are always opened from the second collection, so the texts the reader tests
		// expect come from that table.
		SecondActivity list = list(R.id.btnS2);
		shadowOf(list.list).performItemClick(row);
		Intent intent = shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(ThirdActivity.class, intent).setup().get();
	}

	// the text of the page the pager shows
	static String page(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			// Pages lie side by side, so the one shown is the child whose left edge equals the
			// pager's scroll offset; null means none lines up.
			if (child.getLeft() == pager.getScrollX()) {
				return ((TextView) child).getText().toString();
			}
		}
		return null;
	}

	@Test
	public void eachCollectionListsItsOwnTable() {
		String[] first = { "मेरा अंदाज़ ही मेरी पहचान है।",
				"My attitude is my own business, your opinion is yours.",
				"Apna time aayega, bas mehnat jaari rakho." };
		int[] buttons = { R.id.btnS1, R.id.btnS2, R.id.btnS3 };
		for (int i = 0; i < buttons.length; i++) {
			SecondActivity list = list(buttons[i]);
			// Each button opens a five-row list whose first row is its own table's first text, in
			// order S1, S2, S3.
			assertEquals(5, list.list.getAdapter().getCount());
			View row = list.list.getAdapter().getView(0, null, list.list);
			assertEquals(first[i], ((TextView) row.findViewById(R.id.text1)).getText().toString());
		}
	}

	@Test
	public void tappedRowOpensReaderAndBackSlides() {
		SecondActivity list = list(R.id.btnS1);
		shadowOf(list.list).performItemClick(3);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(ThirdActivity.class.getName(), intent.getComponent().getClassName());
		// The tapped row travels as the sec_pos extra; -1 only marks it as missing.
		assertEquals(3, intent.getIntExtra("sec_pos", -1));

		list.onBackPressed();
		assertTrue(list.isFinishing());
		// Leaving a list, like leaving the reader below, slides in from the top.
		assertEquals(R.anim.abc_slide_in_top,
				shadowOf(list).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void readerOpensAtRowAndStepsWithinBounds() {
		ThirdActivity reader = reader(2);
		assertEquals("Silence is the best answer to people who talk too much.", page(reader.mViewPager));

		// From page 2, Next goes to 3 and 4 and then stays at 4, the last of five pages; Prev
		// returns to 3, and four more Prev taps stop at 0.
		int[] steps = { R.id.btnNext, R.id.btnNext, R.id.btnNext, R.id.btnPrev };
		int[] expected = { 3, 4, 4, 3 };
		for (int i = 0; i < steps.length; i++) {
			reader.findViewById(steps[i]).performClick();
			assertEquals(expected[i], reader.mViewPager.getCurrentItem());
		}
		for (int i = 0; i < 4; i++) {
			reader.findViewById(R.id.btnPrev).performClick();
		}
		assertEquals(0, reader.mViewPager.getCurrentItem());

		reader.onBackPressed();
		assertTrue(reader.isFinishing());
		assertEquals(R.anim.abc_slide_in_top,
				shadowOf(reader).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void readerButtonsSendTheStatus() {
		ThirdActivity reader = reader(1);
		String status = "I am not perfect, but I am always myself.";

		// Every button sends the shown text. SMS goes through the mms-sms type and sms_body, mail
		// as message/rfc822 with the app's subject, Share through a chooser wrapping the text
		// intent, and the last button through an intent bound to one app's package.
		reader.findViewById(R.id.btnMessage).performClick();
		Intent sms = shadowOf(reader).getNextStartedActivity();
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals(status, sms.getStringExtra("sms_body"));

		reader.findViewById(R.id.btnCopy).performClick();
		ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Activity.CLIPBOARD_SERVICE);
		assertEquals(status, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied successfully", ShadowToast.getTextOfLatestToast());

		reader.findViewById(R.id.btnMail).performClick();
		Intent mail = shadowOf(reader).getNextStartedActivity();
		assertEquals("message/rfc822", mail.getType());
		assertEquals("Share Via...Attitude Status", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(status, mail.getStringExtra(Intent.EXTRA_TEXT));

		reader.findViewById(R.id.btnShare).performClick();
		Intent chooser = shadowOf(reader).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(status, shared.getStringExtra(Intent.EXTRA_TEXT));

		reader.findViewById(R.id.btnWhatsaap).performClick();
		Intent whatsapp = shadowOf(reader).getNextStartedActivity();
		assertEquals("com.whatsapp", whatsapp.getPackage());
		assertEquals(status, whatsapp.getStringExtra(Intent.EXTRA_TEXT));

		// no app takes the WhatsApp, SMS or mail intent
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		reader.findViewById(R.id.btnWhatsaap).performClick();
		assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
		reader.findViewById(R.id.btnMessage).performClick();
		assertEquals("No messaging app installed.", ShadowToast.getTextOfLatestToast());
		reader.findViewById(R.id.btnMail).performClick();
		assertEquals("No email app installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void depthTransformKeepsPageInViewAndShrinksNoFurtherThanHalf() {
		View page = new View(RuntimeEnvironment.getApplication());
		// Position and expected scale pairs: positions 0 and 0.5 keep scale 1, -0.25 gives 0.75,
		// and -0.9 stops at the 0.5 floor.
		float[][] positionAndScale = { { 0f, 1f }, { -0.25f, 0.75f }, { -0.9f, 0.5f }, { 0.5f, 1f } };
		for (float[] c : positionAndScale) {
			// One view is reused, so each case's transform overwrites the scale the previous one
			// set.
			new DepthPageTransformer().transformPage(page, c[0]);
			assertEquals(c[1], page.getScaleX(), 0.001f);
		}
	}
}
