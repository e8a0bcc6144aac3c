// Stand-in for the ads service's ad sizes: no ad service is rebuilt here. See README.
package com.google.android.gms.ads;

/**
 * An ad's height in dp; the ad fills its slot's width.
 */
public final class AdSize {

	/** A banner across the whole width. */
	public static final AdSize SMART_BANNER = new AdSize(50);

	/**
	 * This is fixed at 50 here, while the real smart banner picks its height from the screen.
	 */
	final int height;

	AdSize(int height) {
		this.height = height;
	}
}
