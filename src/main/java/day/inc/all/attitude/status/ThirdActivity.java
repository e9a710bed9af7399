/*
 * Shows the thought texts from ThoughtsData.getArrlist() as full-screen ViewPager pages, starting
 * at the page given in the "sec_pos" extra. intPos tracks the current page and is updated by
 * swipes through the page-change listener and by the Prev/Next buttons. The message, copy, mail,
 * WhatsApp and share buttons all act on the text at intPos. Back finishes the activity with a
 * slide transition.
 */
package day.inc.all.attitude.status;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Lets the newer clipboard classes be used; the copy button still checks SDK_INT at run time
 * before choosing between them.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ThirdActivity extends Activity  {

	CustomPagerAdapter mCustomPagerAdapter;

	ViewPager mViewPager;

	TextView txt;

	/**
	 * Index of the page shown. Every action button reads arr_t.get(intPos), so it must stay within
	 * 0..arr_t.size()-1.
	 */
	int intPos = 0;

	private InterstitialAd interstitial;

	ArrayList<ThoughtsData> arr_t = new ArrayList<ThoughtsData>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shayari);

		// Ad failures are swallowed, so the pager is still built.
		try {
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(Constant.BANNER_AD_PUB_ID);

			RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
			layout.addView(adView);

			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			interstitial = new InterstitialAd(this);
			interstitial
					.setAdUnitId(Constant.INTRESTITIAL_AD_PUB_ID);

			interstitial.loadAd(adRequest);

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
		} catch (Exception e) {
		}

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		TextView txt_tit = (TextView) findViewById(R.id.title);
		Typeface tf = Typeface.createFromAsset(getAssets(), "font.ttf");
		txt_tit.setTypeface(tf);
		txt_tit.setText(Constant.app_name);

		// A missing extra opens the first page.
		intPos = getIntent().getIntExtra("sec_pos", 0);
		
		arr_t = ThoughtsData.getArrlist();

		mCustomPagerAdapter = new CustomPagerAdapter(ThirdActivity.this, arr_t);

		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		
			// If setting the transformer fails, the error is ignored and the pager keeps its
			// default page animation.
			try{
			mViewPager.setPageTransformer(true, new DepthPageTransformer());
		 	}catch(Exception e){}
		
		mViewPager.setAdapter(mCustomPagerAdapter);
		mViewPager.setCurrentItem(intPos);
		
		// Keeps intPos in step with swipes, so the buttons act on the page actually shown.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				intPos = position;
			}
		});

	}
	
	/**
	 * Prev and Next move one page and stop at the ends. With five items, Next at intPos 4 does
	 * nothing, and so does Prev at 0.
	 */
	public void onClickButton(View v) {

		switch (v.getId()) {

		case R.id.btnPrev:
			if (intPos > 0) {
				intPos--;
				mViewPager.setCurrentItem(intPos);

			}
			break;

		case R.id.btnNext:
			if (intPos < (arr_t.size() - 1)) {
				intPos++;
				mViewPager.setCurrentItem(intPos);
			}
			break;

		case R.id.btnMessage:

			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			// This MIME type with the sms_body extra asks a messaging app to open prefilled with
			// the text; if no app handles it, a toast is shown instead.
			intent.setType("vnd.android-dir/mms-sms");
			intent.putExtra("sms_body", arr_t.get(intPos).getThoughts());
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(getApplicationContext(),
						"No messaging app installed.", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.btnCopy:
			// Below Honeycomb only the older text clipboard exists. Its exceptions are swallowed,
			// and the success toast shows either way.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				try {
					ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					clipboard.setText(arr_t.get(intPos).getThoughts());
				} catch (Exception e) {
				}

				Toast.makeText(ThirdActivity.this, "Copied successfully",
						Toast.LENGTH_SHORT).show();
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				android.content.ClipData clip = android.content.ClipData
						.newPlainText("label", arr_t.get(intPos).getThoughts());
				clipboard.setPrimaryClip(clip);
				Toast.makeText(ThirdActivity.this, "Copied successfully",
						Toast.LENGTH_SHORT).show();

			}

			break;

		case R.id.btnMail:
			Intent email = new Intent(Intent.ACTION_SEND);
			email.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share Via..."+Constant.app_name);
			email.putExtra(Intent.EXTRA_TEXT, arr_t.get(intPos).getThoughts());
			// The message/rfc822 type limits the choice to apps that send mail.
			email.setType("message/rfc822");
			try {
				startActivity(email);
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(getApplicationContext(),
						"No email app installed.", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.btnWhatsaap:

			Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
			whatsappIntent.setType("text/plain");
			// setPackage targets that one app, so the not-found branch covers it not being
			// installed.
			whatsappIntent.setPackage("com.whatsapp");
			whatsappIntent.putExtra(Intent.EXTRA_TEXT, arr_t.get(intPos).getThoughts());
			try {
				startActivity(whatsappIntent);
			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(getApplicationContext(),
						"Whatsapp have not been installed.", Toast.LENGTH_SHORT)
						.show();
			}
			break;
			
		case R.id.btnShare:
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,arr_t.get(intPos).getThoughts());
			// The chooser lists every app that accepts plain text.
			startActivity(Intent.createChooser(sharingIntent, "Share via..."));
			break;	
		}

	}

	
	/**
	 * finish runs first, and the transition is overridden after super, so the closing slide uses
	 * these animations instead of the default.
	 */
	@Override
	public void onBackPressed() {

		finish();
		super.onBackPressed();
		overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
		
	}

	
	
}
