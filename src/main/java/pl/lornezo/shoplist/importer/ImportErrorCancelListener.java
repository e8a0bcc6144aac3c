/*
 * Handles the only button of the import error view by dismissing the dialog, which also runs the
 * caller's dismiss listener.
 */
package pl.lornezo.shoplist.importer;

import android.content.DialogInterface;

class ImportErrorCancelListener implements DialogInterface.OnClickListener {
    final ImportDialog dialog;

    ImportErrorCancelListener(ImportDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
