/*
 * Renders category rows from a cursor as list items, each showing the category name from column 1,
 * an icon the owning fragment picks from the id in column 0, and a highlighted background for the
 * category chosen at construction.
 */
package pl.lornezo.shoplist.category;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import pl.lornezo.shoplist.R;

class CategoryCursorAdapter extends CursorAdapter
{

	final ProductListFragment fragment;

	/**
	 * Set only in the constructor, so the highlighted row stays the same for as long as this
	 * adapter lives.
	 */
	private int selectedCategoryId;

	public CategoryCursorAdapter(ProductListFragment fragment, Context context, Cursor c, int selectedCategoryId)
	{
		super(context, c);
		this.fragment = fragment;
		this.selectedCategoryId = selectedCategoryId;
	}

	@Override
	public void bindView(View view, Context context, Cursor c)
	{
		final TextView labelView = (TextView) view.findViewById(R.id.list_item_category_name);
		labelView.setText(c.getString(1));
		final ImageView imgView = (ImageView) view.findViewById(R.id.list_item_category_img);
		final int categoryId = c.getInt(0);
		final int categoryIcon = fragment.getCategoryIcon(categoryId);
		imgView.setImageResource(categoryIcon);
		// Both branches set the background because item views are reused for other rows, so a
		// highlight left from an earlier row has to be cleared.
		if (categoryId == selectedCategoryId)
		{
			view.findViewById(R.id.list_item_layout).setBackgroundResource(R.drawable.item_background_purchased);
		} else
		{
			view.findViewById(R.id.list_item_layout).setBackgroundResource(R.drawable.item_background_noselected);
		}
	}

	@Override
	public View newView(Context context, Cursor c, ViewGroup parent)
	{
		return View.inflate(context, R.layout.select_cat_list_item, null);
	}

}
