/*
 * Keeps the product id and category of the row it was bound to, so a tap on that row's category
 * icon asks the fragment to pick a new category for that product.
 */
package pl.lornezo.shoplist.category;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    private final int productId;
    private final int productCategory;
    final ProductAdapter adapter;

    CategoryClickListener(ProductAdapter adapter, int productId, int productCategory){
        this.adapter = adapter;
        this.productId=productId;
        this.productCategory=productCategory;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.pickCategory(productId, productCategory);
    }
}
