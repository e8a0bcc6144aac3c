/*
 * Handles the OK button of the rename dialog by passing the typed text to saveProductName, which
 * trims, checks and saves it.
 */
package pl.lornezo.shoplist.category;

import android.content.DialogInterface;
import android.widget.EditText;

class EditConfirmListener implements DialogInterface.OnClickListener {
    private final EditText nameEdit;
    private final long productId;
    final ProductListFragment fragment;

    EditConfirmListener(ProductListFragment fragment, EditText nameEdit, long productId){
        this.fragment = fragment;
        this.nameEdit = nameEdit;
        this.productId = productId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The text is read before dismissing, and saveProductName may open its own error dialog
        // after this one has closed.
        String newName = nameEdit.getText().toString();
        dialogInterface.dismiss();
        fragment.saveProductName(productId, newName);
    }
}
