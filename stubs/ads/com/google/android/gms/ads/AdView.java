// Stand-in for the ads service's view: no ad service is rebuilt here. See README.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Shows a placeholder that reads as an ad: the word "Ad" on a solid bar. After loadAd it tells its
 * listener onAdLoaded() on the main thread, and a click on it tells onAdOpened().
 */
public class AdView extends TextView {

	private AdListener listener;

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(255, 213, 79));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onAdOpened();
				}
			}
		});
	}

	/** The placeholder is the same for every ad unit. */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize size) {
		setMinimumHeight((int) (size.height * getResources().getDisplayMetrics().density));
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Tells the listener later, on the main thread, since callers set it after this call.
	 */
	public void loadAd(AdRequest request) {
		// This always reports a load and never calls onAdFailedToLoad, whereas the real view first
		// fetches an ad over the network.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}
}
