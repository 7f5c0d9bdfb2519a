// Stand-in for the ad SDK's full-screen ad, which no reachable registry serves. It fetches no ad:
// a load completes later on the main looper, as a real one does, and show() logs that it showed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	static final String TAG = "InterstitialAd";

	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Completes on the main looper, then tells the listener set by then.
	 */
	public void loadAd(AdRequest request) {
		// Every load succeeds here; the SDK's load can fail and report onAdFailedToLoad instead.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Does nothing until the ad has loaded.
	 */
	public void show() {
		if (loaded) {
			Log.i(TAG, "shown " + adUnitId);
		}
	}
}
