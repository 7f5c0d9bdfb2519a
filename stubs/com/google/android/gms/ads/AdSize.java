// Stand-in for the ad SDK's class of the same name, which no reachable registry serves.
package com.google.android.gms.ads;

/**
 * The size of a banner. SMART_BANNER spans the screen's width.
 */
public class AdSize {
	/**
	 * Holds only a name, with no width or height.
	 */
	public static final AdSize SMART_BANNER = new AdSize("SMART_BANNER");

	private final String name;

	private AdSize(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
