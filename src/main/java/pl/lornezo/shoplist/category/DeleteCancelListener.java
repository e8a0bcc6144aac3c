/*
 * Handles the "no" button of the delete dialog by dismissing it, so the product is left in the
 * database.
 */
package pl.lornezo.shoplist.category;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final ProductListFragment fragment;

    DeleteCancelListener(ProductListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
