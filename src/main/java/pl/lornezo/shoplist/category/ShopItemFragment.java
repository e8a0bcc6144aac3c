/*
 * Shop-list variant of the base list fragment: it supplies the product cursor and the icons and
 * backgrounds for checked and unchecked items, flips a product's check flag in the database, and
 * can clear all items and then reload the list.
 */
package pl.lornezo.shoplist.category;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.lornezo.shoplist.App;
import pl.lornezo.shoplist.R;

/**
 * Shop list fragment.
 */
public class ShopItemFragment extends BaseListFragment
{

	@Override
	int getActionIcon(int state)
	{
		return (state == 1) ? R.drawable.item_action_icon_check : R.drawable.item_action_icon_list;
	}

	@Override
	Cursor queryCursor(String filter, boolean sortByName)
	{
		return App.dbManager.queryProducts(filter, sortByName, true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see pl.lornezo.shoplist.category.BaseListFragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		listView.setKeepScreenOn(true);
		return view;
	}

	@Override
	void setItemChecked(int itemId, int actionChecked)
	{
		// Stores the opposite flag: a current value of 0 writes 1, and any other value, such as 1,
		// writes 0.
		App.dbManager.setProductCheck(itemId, (actionChecked == 0) ? 1 : 0);
	}

	@Override
	int getItemBackground(int selected)
	{
		// Any nonzero value picks the purchased background, not only 1.
		return (selected == 0) ? R.drawable.item_background_noselected : R.drawable.item_background_purchased;
	}

	@Override
	void pickCategory(int productId, int productCategory)
	{
	}

	@Override
	int getActionBackground()
	{
		return android.R.color.transparent;
	}

	public void clearAndRefresh()
	{
		// The clear runs before the reload, so the new cursor no longer shows the removed items.
		App.dbManager.clearItems();
		reloadCursor();
	}

}
