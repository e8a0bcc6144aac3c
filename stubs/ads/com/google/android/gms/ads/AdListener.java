// Stand-in for the ads service's listener: no ad service is rebuilt here. See README.
package com.google.android.gms.ads;

/**
 * Told what an AdView does: c() when the ad is clicked, d() when it has loaded.
 */
public abstract class AdListener {

	public void onAdFailedToLoad(int errorCode) {
	}

	public void c() {
	}

	public void d() {
	}
}
