/*
 * Dismisses the dialog when its button is clicked; ActShopList uses it for the empty-export alert.
 */
package pl.lornezo.shoplist;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {

	final ActShopList activity;

	// konstruktor
	OkClickListener(ActShopList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog,	int which) {

		// zamykam dialog
		dialog.dismiss();

	}

}
