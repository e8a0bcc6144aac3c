/*
 * Relays a context-menu pick for one product row to ProductListFragment, opening its edit dialog
 * for 100 or its delete dialog for 101, and then closes the fragment's context menu in every case.
 */
package pl.lornezo.shoplist.category;

import pl.lornezo.lib.menu.MenuItemListener;

/**
 * Runs the edit or delete action for the one row id it was created with.
 */
class ProductMenuListener implements MenuItemListener
{
	final ProductListFragment fragment;

	private long itemId;

	public ProductMenuListener(ProductListFragment fragment, long itemId)
	{
		this.fragment = fragment;
		this.itemId = itemId;
	}

	@Override
	public void onItemSelected(long menuItemId)
	{
		// 100 = edit, 101 = delete
		if (menuItemId == 100L)
		{
			fragment.showEditDialog(itemId);
		} else if (menuItemId == 101L)
		{
			fragment.showDeleteDialog(itemId);
		}
		// The context menu closes after any selection, even for ids other than edit and delete.
		fragment.contextMenu.dismiss();
	}
}
