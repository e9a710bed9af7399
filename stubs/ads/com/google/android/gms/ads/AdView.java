// Stand-in for the AdMob SDK's banner: a real, empty View; no ad network here, so a load finds no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Loads nothing, unlike the SDK's banner.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
