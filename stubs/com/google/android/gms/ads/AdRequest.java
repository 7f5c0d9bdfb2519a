// Stand-in for the ad SDK's class of the same name, which no reachable registry serves.
package com.google.android.gms.ads;

/**
 * A request for one ad, made by its Builder.
 */
public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
