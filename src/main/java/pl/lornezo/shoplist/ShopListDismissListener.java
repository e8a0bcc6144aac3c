/*
 * When the import dialog closes, reloads the shop list fragment's cursor so the list reflects the
 * database.
 */
package pl.lornezo.shoplist;

import android.content.DialogInterface;

class ShopListDismissListener implements DialogInterface.OnDismissListener {

	final ActShopList activity;

	// konstruktor
	ShopListDismissListener(ActShopList activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

		activity.shopListFragment.reloadCursor();

	}
}
