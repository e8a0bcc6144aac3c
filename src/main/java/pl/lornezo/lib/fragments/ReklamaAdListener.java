/*
 * Handles ad events for one FragmentReklama. A failed load hides the container, and each opened ad
 * raises a counter in Prefs and records the first-open time. A finished load either starts the
 * pending request through showAd or shows the container while the counter is below 10.
 */
package pl.lornezo.lib.fragments;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

import pl.lornezo.lib.settings.Prefs;

class ReklamaAdListener extends AdListener {
	final FragmentReklama fragment;
	
	ReklamaAdListener(FragmentReklama fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// getActivity() is null once the fragment is detached, so the container lookup is skipped
		// then.
		if(fragment.getActivity()!=null) {
			FrameLayout adContainer = (FrameLayout)fragment.getActivity().findViewById(pl.lornezo.lib.ViewIds.lib_fragment_reklama_content_id);		
			adContainer.setVisibility(View.GONE);
		}
		super.onAdFailedToLoad(errorCode);
	}

	@Override
	public void onAdOpened() {
		long firstOpened = Prefs.getLong("HFYHVGTGHUJHYEBXDGBVCFGBG", 0);
		if(firstOpened==0) {
			//first show
			Prefs.putLong("HFYHVGTGHUJHYEBXDGBVCFGBG", System.currentTimeMillis());
		}
		Prefs.putInt("VTAEJJTFCASEAWVGRSXFDEDXS", Prefs.getInt("VTAEJJTFCASEAWVGRSXFDEDXS", 0)+1);
		fragment.updateAdVisibility();
	}

	@Override
	public void onAdLoaded() {
		// pendingLoad is true only when buildAdRequest has run since the last showAd, so this call
		// loads the newer request.
		if(fragment.pendingLoad) {
			fragment.showAd();
		} else if(fragment.getActivity()!=null) {
			FrameLayout adContainer = (FrameLayout)fragment.getActivity().findViewById(pl.lornezo.lib.ViewIds.lib_fragment_reklama_content_id);
			if(Prefs.getInt("VTAEJJTFCASEAWVGRSXFDEDXS", 0)<10) {
				adContainer.setVisibility(View.VISIBLE);
			}
		}
	}
}
