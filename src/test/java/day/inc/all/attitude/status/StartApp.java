/*
 * Runs the app's start as a single test and prints what comes up. It resolves the launcher
 * activity, then starts StartActivity against a fresh PromoServer serving nine grid, three gift
 * and four exit apps. Finally it prints the title, the banner container's child, the database
 * size, the rewritten links, the grid names and both app lists.
 */
package day.inc.all.attitude.status;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start (see README): Robolectric, the Android host here, launches the manifest's launcher
// activity with the promotion-server stand-in serving it, and prints what the start screen shows.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Set here because this class has no setUp and start serves through this static field.
		StartActivityTest.promo = new PromoServer();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Resolving a MAIN/LAUNCHER intent limited to this package names the manifest's launcher
		// activity, which is printed, not checked.
		String launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(main, 0).activityInfo.name;
		System.out.println("launcher: " + launcher);
		StartActivity activity = StartActivityTest.start(9, 3, 4);

		TextView title = (TextView) activity.findViewById(R.id.title);
		System.out.println("title: " + title.getText() + " (asset font: " + (title.getTypeface() != null) + ")");
		RelativeLayout adView = (RelativeLayout) activity.findViewById(R.id.adView);
		System.out.println("adView container holds: " + adView.getChildAt(0).getClass().getName());
		System.out.println("database: " + activity.getDatabasePath("status.db").length() + " bytes");
		System.out.println("links: " + Constant.main_icon_link + " " + Constant.gift_link + " " + Constant.list_link);
		for (int id : activity.ad_txt_id) {
			System.out.println("grid: " + ((TextView) activity.findViewById(id)).getText());
		}
		for (GiftData gift : GiftData.getArrGiftData()) {
			System.out.println("gift: " + gift.getApp_name() + " " + gift.getPackage_name());
		}
		for (AdListData exit : AdListData.getArrAdListData()) {
			System.out.println("exit list: " + exit.getApp_name() + " " + exit.getPackage_name());
		}
		StartActivityTest.promo.stop();
	}
}
