// Stand-in for the ads service's listener: no ad service is rebuilt here. See README.
package com.google.android.gms.ads;

/**
 * Told what an AdView does: onAdOpened() when the ad is clicked, onAdLoaded() when it has loaded.
 */
public abstract class AdListener {

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdLoaded() {
	}
}
