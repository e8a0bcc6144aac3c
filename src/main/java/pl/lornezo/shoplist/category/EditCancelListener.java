/*
 * Handles the cancel button of the rename dialog by dismissing it; the typed name is dropped and
 * nothing is saved.
 */
package pl.lornezo.shoplist.category;

import android.content.DialogInterface;

class EditCancelListener implements DialogInterface.OnClickListener {
    final ProductListFragment fragment;
    EditCancelListener(ProductListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
