/*
 * Handles the import dialog's add button: it runs ImportDialog.importProducts and then closes the
 * dialog.
 */
package pl.lornezo.shoplist.importer;

import android.content.DialogInterface;

class ImportAddListener implements DialogInterface.OnClickListener {
    final ImportDialog dialog;

    ImportAddListener(ImportDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Imports on top of the current list, without clearing it first.
        dialog.importProducts();
        dialogInterface.dismiss();
    }
}
