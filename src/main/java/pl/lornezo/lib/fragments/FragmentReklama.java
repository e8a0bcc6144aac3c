/*
 * Shows a banner ad in a container view of the hosting activity and removes it while paused.
 * onActivityCreated collects keywords from a resource, derives the ad unit id and builds the
 * request. onResume then creates a fresh AdView that loads that request, and ReklamaAdListener
 * reports back through pendingLoad and showAd. Visibility also depends on an open counter and a
 * first-open time kept in Prefs.
 */
package pl.lornezo.lib.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashSet;
import java.util.Iterator;

import pl.lornezo.lib.settings.Prefs;

public class FragmentReklama extends BaseFragment {
	
	/**
	 * A raw set of keyword strings, so a keyword added by several calls is stored only once.
	 */
	private HashSet keywords;
	private String adUnitId;
	private AdRequest adRequest;
	boolean pendingLoad = false;
	private AdListener adListener = new ReklamaAdListener(this);
	
	private void hideAd() {
		FrameLayout adContainer = (FrameLayout)getActivity().findViewById(pl.lornezo.lib.ViewIds.lib_fragment_reklama_content_id);
		adContainer.setVisibility(View.GONE);
		// The AdView is dropped entirely, and showAd builds a new one on resume.
		adContainer.removeAllViews();
	}

	private void readAdUnitId() {
		// The id is looked up in the host app's package, so an app supplies its unit id as a
		// string named global_admob_id. Without that string, adUnitId stays null and showAd hides
		// the container.
		int adUnitIdRes = getResources().getIdentifier("global_admob_id", "string", getActivity().getPackageName());
		String admobKey = adUnitIdRes!=0 ? getActivity().getResources().getString(adUnitIdRes) : null;
		if(admobKey!=null && admobKey.startsWith("ca-app-pub-")) {
			try {
				admobKey = admobKey.replaceFirst("ca-app-pub-", "");
				String[] pub = admobKey.split("/");
				// Let n be the length of the part after the slash. The last n characters of the
				// part before the slash move behind the slash, and the part after the slash takes
				// their place. For example, "ca-app-pub-123456/78" becomes "ca-app-pub-123478/56".
				// A missing slash, or a second part longer than the first, throws an exception
				// that is caught here, leaving adUnitId null.
				String pubStr = "ca-app-pub-"+pub[0].substring(0, pub[0].length() - pub[1].length())+pub[1]+"/"+pub[0].substring(pub[0].length() - pub[1].length());
				adUnitId = pubStr;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Setting pendingLoad means the listener's onAdLoaded reloads with this new request.
	 */
	private void buildAdRequest() {
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		if(keywords!=null) {
			Iterator itr = keywords.iterator();
			while(itr.hasNext()) {
				builder.addKeyword((String)itr.next());
			}
		}
		adRequest = builder.build();
		pendingLoad = true;
	}
	
	final void showAd() {
		FrameLayout adContainer = (FrameLayout)getActivity().findViewById(pl.lornezo.lib.ViewIds.lib_fragment_reklama_content_id);
		// With no unit id or no request, the container is hidden instead. A missing container does
		// nothing.
		if(adUnitId!=null && adRequest!=null && adContainer!=null) {
			adContainer.removeAllViews();
			
			AdView adView = new AdView(getActivity());
	            // Initiate a generic request to load it with an ad
	        adView.setAdUnitId(adUnitId);
	        adView.setAdSize(AdSize.SMART_BANNER);

	        adContainer.addView(adView, new FrameLayout.LayoutParams(
	                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

	        adView.loadAd(adRequest);
	        // Cleared here so the listener's onAdLoaded does not start a second load for the same request.
	        pendingLoad = false;
	        adView.setAdListener(adListener);
	        adView.setId(pl.lornezo.lib.ViewIds.lib_view_admob_id);
		} else if(adContainer!=null) {
			adContainer.setVisibility(View.GONE);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(pl.lornezo.lib.LayoutIds.lib_fragment_reklama_content, container, false);
	}
	
	public void addKeywords(String keywordsStr, boolean reset) {
		if(keywords==null) {
			keywords = new HashSet();
		}
		if(reset) {
			keywords.clear();
		}
		
		if(keywordsStr!=null) {
			// Splits on commas without trimming, so "a, b" stores "a" and " b". An empty string
			// adds one empty keyword.
			String[] params = keywordsStr.split(",");
			for(String p:params) {
				keywords.add(p);
			}
		}
		
		// Rebuilds only after the first request exists; before onActivityCreated runs,
		// onActivityCreated builds it with these keywords.
		if(adRequest!=null) {
			//reset builder
			buildAdRequest();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		int keywordsRes = getResources().getIdentifier("admob_keywords", "string", getActivity().getPackageName());
		if(keywordsRes!=0) {
			addKeywords(getResources().getString(keywordsRes), false);
		}
		readAdUnitId();
		buildAdRequest();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		showAd();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		hideAd();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		showAd();
		super.onConfigurationChanged(newConfig);
	}

	public void updateAdVisibility() {
		long firstOpened = Prefs.getLong("HFYHVGTGHUJHYEBXDGBVCFGBG", 0);
		// 604800000 ms is seven days. When the counter has reached 10 and the stored first-open
		// time is more than a week old, or is still 0, both values go back to 0.
		if(firstOpened<(System.currentTimeMillis()-604800000) && Prefs.getInt("VTAEJJTFCASEAWVGRSXFDEDXS", 0)>=10) {
			Prefs.putLong("HFYHVGTGHUJHYEBXDGBVCFGBG", 0);
			Prefs.putInt("VTAEJJTFCASEAWVGRSXFDEDXS", 0);
		}
		if(Prefs.getInt("VTAEJJTFCASEAWVGRSXFDEDXS", 0)>=10) {
			FrameLayout adContainer = (FrameLayout)getActivity().findViewById(pl.lornezo.lib.ViewIds.lib_fragment_reklama_content_id);
			adContainer.setVisibility(View.VISIBLE);
		}
	}

}
