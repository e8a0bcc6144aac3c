/*
 * Handles the only button of the error dialog that saveProductName shows for an empty or taken
 * name, by dismissing it.
 */
package pl.lornezo.shoplist.category;

import android.content.DialogInterface;

class EditErrorDismissListener implements DialogInterface.OnClickListener {
    final ProductListFragment fragment;
    EditErrorDismissListener(ProductListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
