/*
 * Opens a bitcoin payment link in whatever app handles it, showing the fragment's progress dialog
 * first. If no app takes the link, RatingFragment's startActivityForResult override closes the
 * dialog again.
 */
package pl.lornezo.lib.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import pl.lornezo.lib.StringIds;

class DonateClickListener implements View.OnClickListener {
	final RatingFragment fragment;
	private String bitcoinUri;
	
	DonateClickListener(RatingFragment fragment, String bitcoinUri) {
		this.fragment = fragment;
		this.bitcoinUri = bitcoinUri;
	}
	
	@Override
	public void onClick(View v) {
		// RatingFragment.onStart passes bitcoinUri with the bitcoin: scheme already prefixed.
		Uri uri = Uri.parse(bitcoinUri);
		Intent shareIntent = new Intent(Intent.ACTION_VIEW, uri);
		fragment.showProgress(fragment.getResources().getString(StringIds.lib_likeit_donate_bitcoin));
		// The 1 matches the request code RatingFragment.onActivityResult(int, int, Intent) checks before
		// dismissing the progress dialog.
		fragment.startActivityForResult(shareIntent, 1);
	}
}
