// Stand-in for the ad SDK's banner view, which no reachable registry serves. It fetches no ad:
// it shows a plain solid strip and logs what the app asks of it.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	static final String TAG = "AdView";

	private String adUnitId;
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	/**
	 * An unset size or unit id is just logged as null here; the SDK throws IllegalStateException
	 * instead.
	 */
	public void loadAd(AdRequest request) {
		Log.i(TAG, "loaded " + adSize + " banner for " + adUnitId);
	}

	public void pause() {
		Log.i(TAG, "paused");
	}

	public void resume() {
		Log.i(TAG, "resumed");
	}

	public void destroy() {
		Log.i(TAG, "destroyed");
	}
}
