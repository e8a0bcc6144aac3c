/*
 * Turns a tap on the header's add button into a call to addProduct, which uses the search text as
 * the name.
 */
package pl.lornezo.shoplist.category;

import android.view.View;

class AddProductListener implements View.OnClickListener {
    final ProductListFragment fragment;
    AddProductListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.addProduct();
    }
}
