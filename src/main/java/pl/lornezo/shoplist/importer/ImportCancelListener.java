/*
 * Handles the cancel button of the import preview by dismissing it; nothing is written to the
 * database.
 */
package pl.lornezo.shoplist.importer;

import android.content.DialogInterface;

class ImportCancelListener implements DialogInterface.OnClickListener {
    final ImportDialog dialog;

    ImportCancelListener(ImportDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
