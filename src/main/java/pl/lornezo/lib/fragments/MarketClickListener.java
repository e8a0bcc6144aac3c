package pl.lornezo.lib.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import pl.lornezo.lib.StringIds;

class MarketClickListener implements View.OnClickListener {
	final RatingFragment fragment;
	
	MarketClickListener(RatingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {		
		// Opens the store page for this app's own package id.
		Uri uri = Uri.parse("market://details?id="+fragment.getActivity().getPackageName());
		Intent shareIntent = new Intent(Intent.ACTION_VIEW, uri);
		fragment.showProgress(fragment.getResources().getString(StringIds.lib_likeit_google_play));
		// Request code 1 lets RatingFragment dismiss the progress dialog when the store returns.
		fragment.startActivityForResult(shareIntent, 1);
	}

}
