/*
 * Handles the only button of the error dialog that addProduct shows for an empty or taken name, by
 * dismissing that dialog.
 */
package pl.lornezo.shoplist.category;

import android.content.DialogInterface;

class AddErrorDismissListener implements DialogInterface.OnClickListener {
    final ProductListFragment fragment;
    AddErrorDismissListener(ProductListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
