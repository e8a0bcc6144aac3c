// Stand-in for the ads service's ad sizes: no ad service is rebuilt here. See README.
package com.google.android.gms.ads;

/**
 * An ad's size in dp; a width of -1 fills the slot's width.
 */
public final class AdSize {

	/** A banner across the whole width. */
	public static final AdSize f = new AdSize(-1, 50);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
