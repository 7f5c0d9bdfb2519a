// Stand-in for the ad SDK's class of the same name, which no reachable registry serves.
package com.google.android.gms.ads;

/**
 * Told by an ad when its load completes. Subclasses override what they need.
 */
public class AdListener {
	public void onAdLoaded() {
	}
}
