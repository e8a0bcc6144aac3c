/*
 * Handles the import dialog's first button: clearShoppingList runs before importProducts writes
 * the previewed rows, and the dialog closes after both.
 */
package pl.lornezo.shoplist.importer;

import android.content.DialogInterface;

import pl.lornezo.shoplist.App;

class ImportConfirmListener implements DialogInterface.OnClickListener {
    final ImportDialog dialog;

    ImportConfirmListener(ImportDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        App.dbManager.clearShoppingList();
        dialog.importProducts();
        dialogInterface.dismiss();
    }
}
