/*
 * Sends a plain-text share to one named app. The text is the library's share sentence, then
 * shareText or, when that is null, this app's store web link, then additionalText if given, with a
 * blank line between the parts. The progress dialog is handled through request code 1, as in the
 * other click listeners.
 */
package pl.lornezo.lib.fragments;

import android.content.Intent;
import android.view.View;

import pl.lornezo.lib.StringIds;

class ShareClickListener implements View.OnClickListener {
	final RatingFragment fragment;
	private final String packageName;
	private final String progressMessage;
	private final String shareText;
	private final String additionalText;
	
	ShareClickListener(RatingFragment fragment, String packageName, String progressMessage, String shareText, String additionalText) {
		this.fragment = fragment;
		this.packageName = packageName;
		this.progressMessage = progressMessage;
		this.shareText = shareText;
		this.additionalText = additionalText;
	}
	
	@Override
	public void onClick(View v) {
		String share_app_text = shareText;
		if(share_app_text==null) {
			share_app_text = "https://play.google.com/store/apps/details?id="+fragment.getActivity().getPackageName();
		}
		Intent share = new Intent(Intent.ACTION_SEND);
		if (share != null) {
			
		    String extraText = fragment.getResources().getString(StringIds.lib_likeit_share_text) + " \n\n" + share_app_text;
		    if(additionalText!=null) {
		    	extraText += " \n\n" + additionalText;
		    }
		    share.putExtra(android.content.Intent.EXTRA_TEXT, extraText);
		    share.setType("text/plain");
		    // setPackage limits the share to packageName. If that app cannot take it,
		    // RatingFragment's startActivityForResult catches the failure and closes the dialog.
		    share.setPackage(packageName);
		    fragment.showProgress(progressMessage);
			fragment.startActivityForResult(share, 1);
		}
	}
}
