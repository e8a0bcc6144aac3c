/*
 * Flips the ck state of the row's product using the value captured at bind time, then requeries so
 * the row is rebound with its new icon and background.
 */
package pl.lornezo.shoplist.category;

import android.view.View;

class ToggleCheckListener implements View.OnClickListener {
    private final int productId;
    private final int productCk;
    final ProductAdapter adapter;

    ToggleCheckListener(ProductAdapter adapter, int productId, int productCk){
        this.adapter = adapter;
        this.productId=productId;
        this.productCk=productCk;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.setItemChecked(productId, productCk);
        adapter.fragment.reloadCursor();
    }
}
