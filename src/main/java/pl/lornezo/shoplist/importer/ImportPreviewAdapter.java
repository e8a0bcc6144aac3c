/*
 * Shows the rows parsed by ImportDialog in the product list_item layout as a read-only preview:
 * each row gets the unselected background, the action icon is hidden and no click listeners are
 * set.
 */
package pl.lornezo.shoplist.importer;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.lornezo.shoplist.R;

class ImportPreviewAdapter extends CursorAdapter {
    final ImportDialog dialog;

    public ImportPreviewAdapter(ImportDialog dialog, Context context, Cursor c) {
        super(context, c);
        this.dialog = dialog;
    }


    @Override
    public void bindView(View view, Context context, Cursor c) {
        LinearLayout itemLayout = (LinearLayout)view.findViewById(R.id.list_item_layout);
        itemLayout.setBackgroundResource(R.drawable.item_background_noselected);

        ImageView action = (ImageView)view.findViewById(R.id.list_item_product_action);
        action.setVisibility(View.GONE);

        ImageView category = (ImageView)view.findViewById(R.id.list_item_product_category);
        // Column 2 is the category and column 1 the name, in the order ImportDialog defines its
        // columns.
        category.setImageResource(dialog.getCategoryIcon(c.getInt(2)));

        TextView productName = (TextView) view.findViewById(R.id.list_item_product_name);
        productName.setText(c.getString(1));
    }

    @Override
    public View newView(Context context, Cursor c, ViewGroup parent) {
        return View.inflate(context, R.layout.list_item, null);
    }
}
