package pl.lornezo.shoplist.importer;

import android.content.DialogInterface;

class ImportReloadListener implements DialogInterface.OnClickListener {
    final ImportDialog dialog;

    ImportReloadListener(ImportDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Imports on top of the current list, without clearing it first.
        dialog.importProducts();
        dialogInterface.dismiss();
    }
}
