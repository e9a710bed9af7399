/*
 * Runs the app's home screen: it places a banner ad and an interstitial that shows as soon as it
 * loads, prepares the local database, and, when a network is connected, starts three background
 * downloads. AdDataFetch posts the package name to a server, decodes the returned promoted apps
 * and their icons into arrAdData, and then calls showAd on the UI thread. showAd fills nine
 * pulsing image slots, but only when exactly nine apps arrived. Tapping a slot or a row in the
 * exit dialog asks for confirmation before opening that app's store page. Three start buttons
 * store a position in default shared preferences and open SecondActivity, and back opens an exit
 * dialog instead of leaving at once.
 */
package day.inc.all.attitude.status;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends Activity implements View.OnClickListener{

	/**
	 * Loaded in onCreate and shown from its own listener the moment loading completes.
	 */
	private InterstitialAd interstitial;
	
	/**
	 * The nine promo slots, looked up in showAd; arrAdData entry n is shown in imgN and opened by
	 * its tap in onClick.
	 */
	ImageView img0, img1,img2,img3,img4,img5,img6,img7,img8;

	/**
	 * Caption view ids in the same order as img0..img8, so caption i shows the name of arrAdData
	 * entry i.
	 */
	int[] ad_txt_id = {R.id.t_name0,R.id.t_name1,R.id.t_name2,R.id.t_name3,R.id.t_name4,R.id.t_name5,R.id.t_name6,R.id.t_name7,R.id.t_name8};

	/**
	 * Filled by getAdData on the worker thread and read on the UI thread by showAd and onClick;
	 * both use it only when its size is exactly nine.
	 */
	ArrayList<AdData> arrAdData = new ArrayList<AdData>();
	
	/**
	 * The last "success" value from the server JSON; only the value 1 makes getAdData read the app
	 * list.
	 */
	int success=0;
	
	SharedPreferences pref;

	/**
	 * Flags read by topBtn and onBackPressed: only the value 1 opens the gift screen or fills the
	 * exit list. They are static, so one value is shared by every instance of this activity.
	 */
	public static int gift_act=0,list_act=0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		pref=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		// Any exception from the ads setup is caught here, so the rest of onCreate still runs,
		// just without ads.
		try{
			AdView	adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(Constant.BANNER_AD_PUB_ID);

			RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
			layout.addView(adView);
			
			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			
			
			// The same request object loads both the banner and the interstitial.
			interstitial = new InterstitialAd(StartActivity.this);
			interstitial.setAdUnitId(Constant.INTRESTITIAL_AD_PUB_ID);

			interstitial.loadAd(adRequest);
			
			// Showing from onAdLoaded puts the interstitial over this screen as soon as it is
			// ready; a failed load does nothing.
			interstitial.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {

						if (interstitial.isLoaded()) {
							interstitial.show();
						} 

				}

				@Override
				public void onAdFailedToLoad(int errorCode) {

				}

			});

		}catch(Exception e){}
		
		TextView txt_tit=(TextView)findViewById(R.id.title);
		// The typeface is read from the app's assets folder by file name.
		Typeface tf = Typeface.createFromAsset(getAssets(),"font.ttf");
		txt_tit.setTypeface(tf);
		txt_tit.setText(Constant.app_name);
		
		DataBaseHelper myDbHelper = new DataBaseHelper(this);

		// An IOException from createDataBase is only printed. close sits in the finally block, so
		// it runs on success and on failure alike.
		try {

			myDbHelper.createDataBase();

		} catch (IOException ioe) {

			ioe.printStackTrace();

		}
		finally{
			myDbHelper.close();
		}

		
		// With no connection, arrAdData stays empty and showAd never runs, so the slot images get
		// no click listeners or animations.
		if (isNetworkAvailable()) {

			new AdDataFetch().execute();
			
			// DownloadGift and DownloadListIcon each get the package name as their single
			// argument.
			new DownloadGift().execute(getApplicationContext().getPackageName());
			
			new DownloadListIcon().execute(getApplicationContext().getPackageName());
			
		}
	}

	
	/**
	 * Stores which start button was pressed as "start_pos" 1, 2 or 3, then opens SecondActivity. A
	 * view with any other id leaves the stored value unchanged and still opens it.
	 */
	public void ButtonClick(View v)
	{
		
		SharedPreferences.Editor edt=pref.edit();
		
		Intent i=new Intent(this,SecondActivity.class);
		
		switch(v.getId())
		{
		case R.id.btnS1:
			edt.putInt("start_pos", 1);
			break;
			
		case R.id.btnS2:
			edt.putInt("start_pos", 2);
			break;
			
		case R.id.btnS3:
			edt.putInt("start_pos", 3);
			break;
		}
		
		// commit writes synchronously, so the value is stored before startActivity runs.
		edt.commit();
		
		startActivity(i);
		overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top);
		
	}
	
	
	// Ask before opening an app in Play Store
	private void goToPlaystore(String appname, final String packagename) {

			// The dialog is not cancelable. Yes first tries the market: scheme, which an installed
			// store app handles. If no activity can take it, Yes falls back to the store's web
			// details page for the same package id. No only closes the dialog.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						StartActivity.this);
						alertDialogBuilder.setTitle(appname);
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder
						.setMessage(
								"Are you sure, you want to open "+appname	+" in Play Store?")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.dismiss();
										try {
											startActivity(new Intent(
													Intent.ACTION_VIEW,
													Uri.parse("market://details?id="
															+ packagename)));
										} catch (ActivityNotFoundException anfe) {
											startActivity(new Intent(
													Intent.ACTION_VIEW,
													Uri.parse("http://play.google.com/store/apps/details?id="
															+ packagename)));
										}
									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.dismiss();
									}
								});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
	
	}
	
	
	
	/**
	 * Only the gift_app view is handled. Connected with gift_act 1 opens GiftActivity. Connected
	 * with any other gift_act value shows a wait message. No connection shows a connectivity
	 * message.
	 */
	public void topBtn(View v)
	{

		switch (v.getId()) {
		case R.id.gift_app:
			if (isNetworkAvailable()) {
				if(gift_act==1)
				{
				Intent i = new Intent(this,
						GiftActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
				}else
				{
				Toast.makeText(getApplicationContext(), "Please check after 30 seconds...", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		
	}
	
	/**
	 * Replaces the default back action with a full-screen exit dialog that back and outside
	 * touches cannot dismiss; only Yes finishes the activity.
	 */
	@Override
	public void onBackPressed() {// back press
		
		final Dialog dia = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
		dia.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		dia.setCancelable(false);
		dia.setContentView(R.layout.adview_layout_exit);
		
		ListView listView=(ListView)dia.findViewById(R.id.listView1);	
		Button btnYes=(Button)dia.findViewById(R.id.btnyes);
		Button btnNo=(Button)dia.findViewById(R.id.btnno);
		
		// The list gets an adapter only when AdListData holds entries and list_act is 1; otherwise
		// the list shows no rows.
		if (AdListData.getArrAdListData().size() > 0) {
			
			if(list_act==1)
			{
			AdListAdapter adapter = new AdListAdapter(this,
					AdListData.getArrAdListData());
			listView.setAdapter(adapter);
			}
		}
		
		btnYes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			dia.dismiss();
			finish();	
			}
		});
		
		btnNo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			dia.dismiss();	
			}
		});
		

		// The row position indexes AdListData directly, so each row maps to the entry at the same
		// index.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {

				goToPlaystore(AdListData.getArrAdListData().get(pos)
						.getApp_name(), AdListData.getArrAdListData().get(pos)
						.getPackage_name());
			}
		});

		dia.show();
		
	}

	
	// Check network connection
	private boolean isNetworkAvailable() {

		// getActiveNetworkInfo returns null when no network is active, so the null check comes
		// first. A network that is present but not connected also counts as unavailable.
		ConnectivityManager connectivityManager=(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo=connectivityManager.getActiveNetworkInfo();
		
		return activeNetworkInfo!=null && activeNetworkInfo.isConnected();	
		}

	
	/**
	 * Runs on the UI thread once the fetch ends. Images and captions are set only when exactly
	 * nine apps arrived; with any other count the slots keep their layout contents. Listeners and
	 * animations are attached either way, and onClick then ignores the taps.
	 */
	public void showAd()
	{
		img0 = (ImageView) findViewById(R.id.add_0);
		img1 = (ImageView) findViewById(R.id.add_1);
		img2 = (ImageView) findViewById(R.id.add_2);
		img3 =(ImageView) findViewById(R.id.add_3);
		img4 = (ImageView) findViewById(R.id.add_4);
		img5 = (ImageView) findViewById(R.id.add_5);
		img6 = (ImageView) findViewById(R.id.add_6);	
		img7 =(ImageView) findViewById(R.id.add_7);
		img8 = (ImageView) findViewById(R.id.add_8);



		if (arrAdData.size() == 9) {

			img0.setImageBitmap(arrAdData.get(0).getBmp());
			img1.setImageBitmap(arrAdData.get(1).getBmp());
			img2.setImageBitmap(arrAdData.get(2).getBmp());
			img3.setImageBitmap(arrAdData.get(3).getBmp());
			img4.setImageBitmap(arrAdData.get(4).getBmp());
			img5.setImageBitmap(arrAdData.get(5).getBmp());
			img6.setImageBitmap(arrAdData.get(6).getBmp());
			img7.setImageBitmap(arrAdData.get(7).getBmp());
			img8.setImageBitmap(arrAdData.get(8).getBmp());


			// ad_txt_id has nine entries, matching the size check, so index i stays within
			// arrAdData.
			for (int i = 0; i < ad_txt_id.length; i++) {
				TextView txt_add_name = (TextView) findViewById(ad_txt_id[i]);

				txt_add_name.setText(arrAdData.get(i).getApp_name());
			}

		}
		
		img0.setOnClickListener(this);
		img1.setOnClickListener(this);
		img2.setOnClickListener(this);
		img3.setOnClickListener(this);
		img4.setOnClickListener(this);
		img5.setOnClickListener(this);
		img6.setOnClickListener(this);
		img7.setOnClickListener(this);
		img8.setOnClickListener(this);
		
		
		// Each slot pulses its alpha. After a 150 ms offset it goes from 0.5 (0.45 on odd slots)
		// to full in 450 ms, then reverses, so one dim-and-back cycle takes 900 ms and repeats
		// without end. The alternating start values make neighbouring slots dim to different
		// depths.
		Animation animation0 = new AlphaAnimation(0.50f, 1.0f);
		animation0.setInterpolator(new AccelerateInterpolator());
		animation0.setStartOffset(150);
		animation0.setDuration(450);
		animation0.setRepeatCount(Animation.INFINITE);
		animation0.setRepeatMode(Animation.REVERSE);

		Animation animation1 = new AlphaAnimation(0.45f, 1.0f);
		animation1.setInterpolator(new AccelerateInterpolator());
		animation1.setStartOffset(150);
		animation1.setDuration(450);
		animation1.setRepeatCount(Animation.INFINITE);
		animation1.setRepeatMode(Animation.REVERSE);

		Animation animation2 = new AlphaAnimation(0.50f, 1.0f);
		animation2.setInterpolator(new AccelerateInterpolator());
		animation2.setStartOffset(150);
		animation2.setDuration(450);
		animation2.setRepeatCount(Animation.INFINITE);
		animation2.setRepeatMode(Animation.REVERSE);

		Animation animation3 = new AlphaAnimation(0.45f, 1.0f);
		animation3.setInterpolator(new AccelerateInterpolator());
		animation3.setStartOffset(150);
		animation3.setDuration(450);
		animation3.setRepeatCount(Animation.INFINITE);
		animation3.setRepeatMode(Animation.REVERSE);

		Animation animation4 = new AlphaAnimation(0.50f, 1.0f);
		animation4.setInterpolator(new AccelerateInterpolator());
		animation4.setStartOffset(150);
		animation4.setDuration(450);
		animation4.setRepeatCount(Animation.INFINITE);
		animation4.setRepeatMode(Animation.REVERSE);

		Animation animation5 = new AlphaAnimation(0.45f, 1.0f);
		animation5.setInterpolator(new AccelerateInterpolator());
		animation5.setStartOffset(150);
		animation5.setDuration(450);
		animation5.setRepeatCount(Animation.INFINITE);
		animation5.setRepeatMode(Animation.REVERSE);

		Animation animation6 = new AlphaAnimation(0.50f, 1.0f);
		animation6.setInterpolator(new AccelerateInterpolator());
		animation6.setStartOffset(150);
		animation6.setDuration(450);
		animation6.setRepeatCount(Animation.INFINITE);
		animation6.setRepeatMode(Animation.REVERSE);

		Animation animation7 = new AlphaAnimation(0.45f, 1.0f);
		animation7.setInterpolator(new AccelerateInterpolator());
		animation7.setStartOffset(150);
		animation7.setDuration(450);
		animation7.setRepeatCount(Animation.INFINITE);
		animation7.setRepeatMode(Animation.REVERSE);

		Animation animation8 = new AlphaAnimation(0.50f, 1.0f);
		animation8.setInterpolator(new AccelerateInterpolator());
		animation8.setStartOffset(150);
		animation8.setDuration(450);
		animation8.setRepeatCount(Animation.INFINITE);
		animation8.setRepeatMode(Animation.REVERSE);

		img0.startAnimation(animation0);
		img1.startAnimation(animation1);
		img2.startAnimation(animation2);
		img3.startAnimation(animation3);
		img4.startAnimation(animation4);
		img5.startAnimation(animation5);
		img6.startAnimation(animation6);
		img7.startAnimation(animation7);
		img8.startAnimation(animation8);
		

	}
	
	
	// One promoted app fetched from the server

	public static class AdData {

		/**
		 * Icon decoded from app_icon; BitmapFactory.decodeStream gives null when the data cannot
		 * be decoded.
		 */
		Bitmap bmp;
		/**
		 * String fields start empty rather than null.
		 */
		String app_name = "", package_name = "", app_icon = "";

		public Bitmap getBmp() {
			return bmp;
		}

		public void setBmp(Bitmap bmp) {
			this.bmp = bmp;
		}

		public String getApp_name() {
			return app_name;
		}

		public void setApp_name(String app_name) {
			this.app_name = app_name;
		}

		public String getPackage_name() {
			return package_name;
		}

		public void setPackage_name(String package_name) {
			this.package_name = package_name;
		}

		public String getApp_icon() {
			return app_icon;
		}

		public void setApp_icon(String app_icon) {
			this.app_icon = app_icon;
		}

		/**
		 * getAdData points this static list at the activity's own arrAdData after each added item,
		 * so both names refer to the same list.
		 */
		public static ArrayList<AdData> arrAdData = new ArrayList<StartActivity.AdData>();

		public static ArrayList<AdData> getArrAdData() {
			return arrAdData;
		}

		public static void setArrAdData(ArrayList<AdData> arrAdData) {
			AdData.arrAdData = arrAdData;
		}

	}
	
	
	/**
	 * Runs on the worker thread. It posts the package name as form field pid, parses the JSON
	 * reply, and when success is 1 downloads each app_list entry's icon_url in turn before adding
	 * that entry. Every network and JSON exception is swallowed, so a failure mid-list keeps the
	 * entries added so far. For example, six of nine entries leaves the slots unfilled.
	 */
	public void getAdData() {

		String json_url = Constant.main_icon_link;

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(json_url);
		try {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("pid",
					getApplicationContext().getPackageName()));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			String result = EntityUtils.toString(entity);

			JSONObject jsonObject = new JSONObject(result);
			// getInt throws JSONException when the key is missing, which ends the method with
			// success unchanged.
			success = jsonObject.getInt("success");
			if (success == 1) {
				JSONArray jsonArray = jsonObject.getJSONArray("app_list");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);

					String app_name = jsonObject2.getString("app_name");
					String package_name = jsonObject2
							.getString("package_name");
					String app_icon = jsonObject2.getString("icon_url");
					// Each icon is fetched synchronously on this thread, so the total time grows
					// with the number of entries.
					Bitmap bitmap = BitmapFactory.decodeStream(new URL(app_icon).openStream());

					AdData adData = new AdData();
					adData.setApp_name(app_name);
					adData.setPackage_name(package_name);
					adData.setApp_icon(app_icon);
					adData.setBmp(bitmap);

					arrAdData.add(adData);
					AdData.setArrAdData(arrAdData);

				}

			}

		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} catch (JSONException e) {
		}
	}	
	
	// AsyncTask to fetch the ad data in the background
	private class AdDataFetch extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// doInBackground keeps the network work off the UI thread, and onPostExecute runs back
			// on the UI thread, where showAd can touch the views.
			getAdData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			showAd();

		}
	}
	
	/**
	 * Handles taps on the nine slots registered in showAd; slot id add_n opens the confirmation
	 * for arrAdData entry n.
	 */
	@Override
	public void onClick(View v) {
		// the nine ad slots are only filled when all nine apps were loaded
		if (arrAdData.size() != 9) {
			return;
		}
		switch (v.getId()) {
		case R.id.add_0:
			goToPlaystore(arrAdData.get(0).getApp_name(), arrAdData
					.get(0).getPackage_name());
			break;
		case R.id.add_1:
			goToPlaystore(arrAdData.get(1).getApp_name(), arrAdData
					.get(1).getPackage_name());
			break;
		case R.id.add_2:
			goToPlaystore(arrAdData.get(2).getApp_name(), arrAdData
					.get(2).getPackage_name());
			break;
		case R.id.add_3:
			goToPlaystore(arrAdData.get(3).getApp_name(), arrAdData
					.get(3).getPackage_name());
			break;
		case R.id.add_4:
			goToPlaystore(arrAdData.get(4).getApp_name(), arrAdData
					.get(4).getPackage_name());
			break;
		case R.id.add_5:
			goToPlaystore(arrAdData.get(5).getApp_name(), arrAdData
					.get(5).getPackage_name());
			break;
		case R.id.add_6:
			goToPlaystore(arrAdData.get(6).getApp_name(), arrAdData
					.get(6).getPackage_name());
			break;	
		case R.id.add_7:
			goToPlaystore(arrAdData.get(7).getApp_name(), arrAdData
					.get(7).getPackage_name());
			break;
		case R.id.add_8:
			goToPlaystore(arrAdData.get(8).getApp_name(), arrAdData
					.get(8).getPackage_name());
			break;	
		}
	}
	

	
	/**
	 * Both lifecycle overrides only forward to the superclass.
	 */
	@Override
	public void onResume() {
		 
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

		
}
