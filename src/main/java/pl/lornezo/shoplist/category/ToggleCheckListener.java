package pl.lornezo.shoplist.category;

import android.view.View;

class ToggleCheckListener implements View.OnClickListener {
    private final int productId;
    private final int productCategory;
    final ProductAdapter adapter;

    ToggleCheckListener(ProductAdapter adapter, int productId, int productCategory){
        this.adapter = adapter;
        this.productId=productId;
        this.productCategory=productCategory;
    }

    @Override
    public void onClick(View view) {
        // The field named productCategory holds the row's ck value here, because ProductAdapter
        // passes ck into it.
        adapter.fragment.setItemChecked(productId, productCategory);
        adapter.fragment.reloadCursor();
    }
}
