/*
 * Handles the "yes" button of the delete dialog: the product whose id was captured when the dialog
 * opened is deleted, the list is requeried, then the dialog closes.
 */
package pl.lornezo.shoplist.category;

import android.content.DialogInterface;

import pl.lornezo.shoplist.App;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final long productId;
    final ProductListFragment fragment;

    DeleteConfirmListener(ProductListFragment fragment, long productId){
        this.fragment = fragment;
        this.productId = productId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        App.dbManager.deleteProduct(productId);
        fragment.reloadCursor();
        dialogInterface.dismiss();
    }
}
