/*
 * Binds each product row of a cursor to the list_item layout and asks the owning fragment for the
 * background, action icon, category icon and action background, so one adapter serves any
 * BaseListFragment subclass.
 */
package pl.lornezo.shoplist.category;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.lornezo.shoplist.R;

class ProductAdapter extends CursorAdapter {

    final BaseListFragment fragment;

    public ProductAdapter(BaseListFragment fragment, Context context, Cursor c) {
        // The third argument turns on auto requery for the cursor.
        super(context, c, true);
        this.fragment = fragment;
    }


    @Override
    public void bindView(View view, Context context, Cursor c) {
        // Columns are looked up by name, so the fragment's query must return _id, product, ck and
        // kat.
        int productId = c.getInt(c.getColumnIndex("_id"));
        int productNameIndex = c.getColumnIndex("product");
        TextView productName = (TextView) view.findViewById(R.id.list_item_product_name);
        productName.setText(c.getString(productNameIndex));

        int productCk = c.getInt(c.getColumnIndex("ck"));
        int productCategory = c.getInt(c.getColumnIndex("kat"));

        LinearLayout itemLayout = (LinearLayout)view.findViewById(R.id.list_item_layout);
        itemLayout.setBackgroundResource(fragment.getItemBackground(productCk));


        ImageView action = (ImageView)view.findViewById(R.id.list_item_product_action);
        action.setImageResource(fragment.getActionIcon(productCk));
        // New listeners are made on each bind because row views are reused; each captures this
        // row's id and ck, so a reused view never acts on an earlier product.
        action.setOnClickListener(new ToggleCheckListener(this, productId,productCk));

        ImageView category = (ImageView)view.findViewById(R.id.list_item_product_category);
        category.setImageResource(fragment.getCategoryIcon(productCategory));
        category.setOnClickListener(new CategoryClickListener(this, productId, productCategory));
        category.setBackgroundResource(fragment.getActionBackground());

    }

    @Override
    public View newView(Context context, Cursor c, ViewGroup parent) {
        return View.inflate(context, R.layout.list_item, null);
    }
}
