/*
 * Empties the search field; the fragment's text watcher then clears the filter and requeries the
 * list.
 */
package pl.lornezo.shoplist.category;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    final ProductListFragment fragment;
    ClearSearchListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.searchEdit.setText("");
    }
}
