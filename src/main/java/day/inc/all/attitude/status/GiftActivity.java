/*
 * Shows the apps in GiftData's static list as a grid and, on a tap, opens that app's store page by
 * package name, first through the market: scheme and, if no activity handles that, through the
 * same page's web address.
 */
package day.inc.all.attitude.status;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class GiftActivity extends Activity {

	GridView grid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift);

		grid = (GridView) findViewById(R.id.gridGift);
		grid.setAdapter(new GiftAdapter(this, GiftData.getArrGiftData()));

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// The list is read again at tap time, so the position indexes whatever list
				// GiftData holds then.
				String packagename = GiftData.getArrGiftData().get(pos)
						.getPackage_name();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + packagename)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ packagename)));
				}
			}
		});
	}
}
