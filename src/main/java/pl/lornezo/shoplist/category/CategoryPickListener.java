/*
 * Applies the category chosen in the pick dialog and closes the category cursor that pickCategory
 * hands over, on a pick and on a cancel alike.
 */
package pl.lornezo.shoplist.category;

import android.content.DialogInterface;
import android.database.Cursor;

import pl.lornezo.shoplist.App;

class CategoryPickListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final Cursor cursor;
    private final int productId;
    final ProductListFragment fragment;

    CategoryPickListener(ProductListFragment fragment, Cursor cursor, int productId) {
        this.fragment = fragment;
        this.cursor = cursor;
        this.productId = productId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog position i matches the cursor row, and column 0 of that row is stored as the
        // product's new category.
        cursor.moveToPosition(i);
        int selectedCategory = cursor.getInt(0);
        cursor.close();
        // Closing the cursor before this call is fine because the chosen id is already held in
        // selectedCategory.
        App.dbManager.setProductCategory(productId, selectedCategory);
        dialogInterface.dismiss();

        // aktualizacja listy
        fragment.reloadCursor();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        cursor.close();
    }
}
