/*
 * Builds a list of buttons in the host layout that lead to the store page, to sharing through a
 * few social apps and, when a donation address is saved, to a bitcoin payment. addButton adds a
 * button only when its target app is installed or the target is a URI, and takes dividers and
 * styling from host resources where present. Each listener shows progressDialog through
 * showProgress and starts an activity. onActivityResult and the startActivityForResult override
 * close the dialog again.
 */
package pl.lornezo.lib.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import pl.lornezo.lib.ColorIds;
import pl.lornezo.lib.DrawableIds;
import pl.lornezo.lib.StringIds;
import pl.lornezo.lib.settings.App2;
import pl.lornezo.lib.settings.Prefs;

/**
 * onStart rebuilds the button list each time it runs. The three click listeners start activities with
 * request code 1, which onActivityResult uses to dismiss the progress dialog.
 */
public class RatingFragment extends BaseFragment {
	
	/**
	 * The inflater's context, used in onStart to find the host package for the Google+ tags
	 * resource.
	 */
	private Context context;
	private View rootView;
	private String donateAddress;
	private ProgressDialog progressDialog;
	private boolean skipDivider;
	
	private void addButton(String packageOrAddress, int resid, int residdonate, View.OnClickListener listener) {
		boolean addNoAppIcon = false;
		// A colon marks a URI such as bitcoin:address rather than a package name. Such targets
		// skip the installed check and get no app icon.
		if(packageOrAddress.indexOf(':')>=0) {
			addNoAppIcon = true;
		}
		if(addNoAppIcon || App2.isPackageInstalled(packageOrAddress)) {
			LinearLayout item_list = (LinearLayout)rootView.findViewById(pl.lornezo.lib.ViewIds.lib_fragment_rating_content_id);
			// onStart sets skipDivider, so the first button added gets no divider above it.
			if(skipDivider) {
				skipDivider = false;
			} else {
				int dividerDrawable = getResources().getIdentifier("default_devider_drawable", "drawable", getActivity().getPackageName());
				if(dividerDrawable!=0) {
					ImageView divider = new ImageView(getActivity());
					divider.setImageResource(dividerDrawable);
					item_list.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					divider.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			}
			Button submit = new Button(getActivity());
			submit.setText(resid);
			Drawable d = null;
			if(residdonate>0) {
				Bitmap appIcon = ((BitmapDrawable)App2.getAppIcon(getActivity().getPackageName())).getBitmap();
				int h = appIcon.getHeight();
				Bitmap donateIcon = ((BitmapDrawable)getResources().getDrawable(residdonate)).getBitmap();
				// Scales the donate image to a square whose side is its own height × 100 / the app
				// icon height. For example, a 48-pixel image with a 96-pixel app icon gives 50 ×
				// 50.
				donateIcon = Bitmap.createScaledBitmap(donateIcon, donateIcon.getHeight()*100 / h, donateIcon.getHeight()*100 / h, true);
				d = new BitmapDrawable(getResources(), donateIcon);
			}
			// Package targets without a donate icon show the target app's icon; URI targets
			// without one show no icon.
			if(d==null && !addNoAppIcon) {
				d = App2.getAppIcon(packageOrAddress);
			}
			submit.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
			submit.setOnClickListener(listener);
			
			//textStyling
			int textcolor_res = getResources().getIdentifier("default_text_color", "color", getActivity().getPackageName());
			if(textcolor_res!=0) {
				int text_color = getResources().getColor(textcolor_res);
				ColorStateList color_list = getResources().getColorStateList(textcolor_res);
				if(color_list!=null) {
					submit.setTextColor(color_list);
				} else {
					submit.setTextColor(text_color);
				}
			} else {
				submit.setTextColor(getResources().getColor(ColorIds.lib_default_item_text));
			}
			// The same rule applies to the background: a host drawable named
			// default_item_background_drawable wins, and otherwise the library one is used.
			int item_background_res = getResources().getIdentifier("default_item_background_drawable", "drawable", getActivity().getPackageName());
			if(item_background_res!=0) {
				submit.setBackgroundResource(item_background_res);
			} else {
				submit.setBackgroundResource(DrawableIds.lib_default_item_background_drawable);
			}
			submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			// The margins are raw pixels, unlike the 20 sp text size.
			dp.setMargins(10, 10, 10, 10);
			item_list.addView(submit, dp);
		}
	}
	
	private boolean canHandleUri(String uri) {
		 Intent test = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		 PackageManager packageManager = getActivity().getPackageManager();
		 List<ResolveInfo> list = packageManager.queryIntentActivities(test, PackageManager.MATCH_DEFAULT_ONLY);
		 // The donate button is shown only when at least one activity accepts a view intent for
		 // the URI.
		 if(list.size() > 0) {
			 return true;
		 } else {
			 return false;
		 }
	}
	
	/**
	 * progressDialog is created in onStart, so this must not be called before onStart has run.
	 */
	void showProgress(String message) {
		progressDialog.setTitle(message);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		context = inflater.getContext();
		// Inflate the layout for this fragment
		rootView = inflater.inflate(pl.lornezo.lib.LayoutIds.lib_fragment_rating_content, container, false);
        return rootView;
    }	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1, which all three click listeners use, closes the dialog. Other codes
		// go on to the superclass untouched.
		if(requestCode==1) {
			progressDialog.dismiss();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A start that no app takes, such as a link with no app for it, counts as cancelled, so the
	 * progress dialog is dismissed.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		try {
			super.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			// The synthetic result goes through the same request-code check, so the dialog that
			// showProgress opened just before is closed.
			onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The donation address comes from a saved preference. The empty default means no donate
		// button is added.
		donateAddress = Prefs.getString("JGHMIKLJMBNKHNVRQBFAYUGXS", "");
		// Normalised so the length test in onStart needs no null check.
		if(donateAddress==null) {
			donateAddress = "";
		}
	}
	
	@Override
	public void onStart() {
		// Set before the list is cleared, so the first button that passes addButton's check gets
		// no divider, even when it is not the store button.
		skipDivider = true;		
		LinearLayout item_list = (LinearLayout)rootView.findViewById(pl.lornezo.lib.ViewIds.lib_fragment_rating_content_id);
		// Cleared first, so returning to the fragment, which runs onStart again, does not
		// duplicate the buttons.
		item_list.removeAllViews();
				
		// The com.android.vending package only decides whether the button appears. The button
		// itself opens this app's page through MarketClickListener.
		addButton("com.android.vending", StringIds.lib_likeit_google_play, 0, new MarketClickListener(this));
		String google_plus_btn_tags = null;
		int google_plus_btn_tags_res = getResources().getIdentifier("fragment_rating_googleplus_tags", "string", context.getPackageName());
		// Only positive ids are used; without the resource, the Google+ share carries no extra
		// text.
		if(google_plus_btn_tags_res>0) {
			google_plus_btn_tags = getResources().getString(google_plus_btn_tags_res);
		}
		addButton("com.google.android.apps.plus", StringIds.lib_likeit_google_plus, 0, new ShareClickListener(this, "com.google.android.apps.plus", getResources().getString(StringIds.lib_likeit_google_plus), null, google_plus_btn_tags));
		addButton("com.facebook.katana", StringIds.lib_likeit_facebook, 0, new ShareClickListener(this, "com.facebook.katana", getResources().getString(StringIds.lib_likeit_facebook), null, null));
		addButton("com.twitter.android", StringIds.lib_likeit_twitter, 0, new ShareClickListener(this, "com.twitter.android", getResources().getString(StringIds.lib_likeit_twitter), null, null));
		
		if(donateAddress.length()>0 && canHandleUri("bitcoin:"+donateAddress)) {
			addButton("bitcoin:"+donateAddress, StringIds.lib_likeit_donate_bitcoin, DrawableIds.lib_default_rating_bitcoin_icon, new DonateClickListener(this, "bitcoin:"+donateAddress));
		}
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(getResources().getString(StringIds.lib_likeit_loading_app));
		super.onStart();
	}
}
