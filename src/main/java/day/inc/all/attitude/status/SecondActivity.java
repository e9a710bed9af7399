/*
 * Shows the status texts for the category saved as start_pos. It loads them from the local
 * database into ThoughtsData and renders them with SecondListAdapter. Tapping a row opens
 * ThirdActivity with the row index as sec_pos. The gift button opens GiftActivity only when a
 * network is up and StartActivity.gift_act shows the gift download has ended. A banner ad is added
 * to the adView container, and an interstitial is shown as soon as it loads.
 */
package day.inc.all.attitude.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SecondActivity extends Activity {
	SQLiteDatabase myDB = null;
	Cursor curser;
	SharedPreferences pref;
	int main_pos;

	ListView list;
	TextView txt_title;
	String strGetThoughts, strThoughts, strCategoryId;
	int start_pos;
	SecondListAdapter adp;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.second);
		pref = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		// Falls back to 1, which selects the hindistatus table, when no category was saved.
		start_pos = pref.getInt("start_pos", 1);

		list = (ListView) findViewById(R.id.listCategory);
		txt_title = (TextView) findViewById(R.id.title);

		Typeface tf = Typeface.createFromAsset(getAssets(), "font.ttf");
		txt_title.setTypeface(tf);
		txt_title.setText(Constant.app_name);
		// list must be looked up before this call, because fillData sets the adapter on it.
		fillData();

		// Any failure during ad setup is swallowed, so the list still works without ads.
		try {
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(Constant.BANNER_AD_PUB_ID);
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(Constant.INTRESTITIAL_AD_PUB_ID);

			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// The interstitial is displayed the moment it finishes loading; a failed load
					// is ignored.
					if (interstitial.isLoaded()) {
						interstitial.show();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
			});
			interstitial.loadAd(adRequest);
		} catch (Exception e) {
		}

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				Intent i = new Intent(SecondActivity.this, ThirdActivity.class);
				// This is the clicked row's index in the list that fillData also stored in
				// ThoughtsData.
				i.putExtra("sec_pos", position);
				startActivity(i);
				overridePendingTransition(R.anim.abc_slide_in_bottom,
						R.anim.abc_slide_out_top);

			}
		});
	}

	public void topBtn(View v) {
		// Only the gift_app id is handled; any other view id does nothing.
		switch (v.getId()) {
		case R.id.gift_app:
			if (isNetworkAvailable()) {
				// gift_act becomes 1 when DownloadGift finishes; until then the user is asked to
				// try again later.
				if (StartActivity.gift_act == 1) {
					Intent i = new Intent(this, GiftActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.abc_slide_in_top,
							R.anim.abc_slide_out_bottom);
				} else {
					Toast.makeText(getApplicationContext(),
							"Please check after 30 seconds...",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getApplicationContext(),
						"Please check internet connection", Toast.LENGTH_SHORT)
						.show();
			}
			break;

		default:
			break;
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, which counts as
		// offline.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	private void fillData() {

		DataBaseHelper myDbHelper = new DataBaseHelper(this);
		ArrayList<ThoughtsData> alist = new ArrayList<ThoughtsData>();
		try {
			myDB = myDbHelper.openDataBase();

			// table chosen by the start screen selection
			Cursor c;
			if (start_pos == 1) {
				c = myDB.rawQuery("select * from hindistatus", null);
			} else if (start_pos == 2) {
				c = myDB.rawQuery("select * from status", null);
			} else {
				// Any start_pos other than 1 or 2, for example 0 or 3, reads hindienglish.
				c = myDB.rawQuery("select * from hindienglish", null);
			}

			// The count check is needed because the do-while reads the first row before testing;
			// with zero rows the list stays empty.
			if (c.getCount() > 0) {
				c.moveToFirst();
				do {
					int id = c.getInt(c.getColumnIndex("status_id"));
					strThoughts = c.getString(c.getColumnIndex("status"));

					ThoughtsData d = new ThoughtsData();

					d.setId(id);
					d.setThoughts(strThoughts);

					alist.add(d);

					ThoughtsData.setArrlist(alist);
				} while (c.moveToNext());
			}

			// Set again after the loop so that ThoughtsData holds the list, possibly empty, even
			// when the query returned no rows.
			ThoughtsData.setArrlist(alist);
			adp = new SecondListAdapter(getApplicationContext(), alist);
			list.setAdapter(adp);

		} catch (SQLException sqle) {
			throw sqle;
		}

	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
		overridePendingTransition(R.anim.abc_slide_in_top,
				R.anim.abc_slide_out_bottom);
	}

}
