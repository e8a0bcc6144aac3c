/*
 * Hosts the app's screens in one activity, swapping fragments into the content container from
 * toolbar menu clicks with ids 1 to 9, which onItemSelected dispatches. Two Prefs keys carry state
 * between launches: which of the list and products screens was last shown, and the sort mode.
 * onCreate restores both, and onStart imports data from a VIEW intent. Export writes a cache file
 * and shares it through a content URI under the authority that CachedFileProvider matches. The ad
 * fragment is taken out of its container on every screen change and added again under a container
 * chosen per screen.
 */
package pl.lornezo.shoplist;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;

import pl.lornezo.lib.fragments.FragmentReklama;
import pl.lornezo.lib.fragments.FragmentTopToolBar;
import pl.lornezo.lib.fragments.RatingFragment;
import pl.lornezo.lib.menu.MenuItem;
import pl.lornezo.lib.menu.MenuItemList;
import pl.lornezo.lib.menu.MenuItemListener;
import pl.lornezo.lib.settings.Prefs;
import pl.lornezo.lib.share.ShareHelper;
import pl.lornezo.shoplist.category.AboutFragment;
import pl.lornezo.shoplist.category.ProductListFragment;
import pl.lornezo.shoplist.category.ShopItemFragment;
import pl.lornezo.shoplist.export.ShopListExport;
import pl.lornezo.shoplist.importer.ImportDialog;

public class ActShopList extends FragmentActivity implements MenuItemListener {

	/**
	 * Set in onCreate; runs every transaction and finds the toolbar and ad fragments declared in
	 * the activity layout.
	 */
	FragmentManager fManager;
	LinearLayout contentLayout;

	MenuItemList menu;

	ShopItemFragment shopListFragment;
	private ProductListFragment productsFragment;
	private RatingFragment ratingFragment;
	private AboutFragment aboutFragment;
	/**
	 * Read from Prefs in onCreate to choose the first screen; true means the shop list, false the
	 * products list.
	 */
	boolean showShopList = false;

	private FragmentTopToolBar toolBar;

	/**
	 * A single instance found in the layout, moved by showFragment rather than recreated.
	 */
	private FragmentReklama adFragment;

	/**
	 * Wyswietla tytul okna
	 */
	private void showTitle(int resText) {
		String text = getResources().getString(resText);
		FragmentTopToolBar fragmentTopToolBar = (FragmentTopToolBar) fManager.findFragmentById(R.id.fragment_toptoolbar);
		fragmentTopToolBar.setTitle(text);
	}

	/**
	 * Wyświetla fragment we wskazanym kontenerze
	 */
	private void showFragment(Fragment fragment, boolean contentIsList) {
		// Czyszcze wszysto w layoutach i ustawiam reklame
		FragmentTransaction fragmentTransactionClear = fManager.beginTransaction();
		fragmentTransactionClear.replace(R.id.activity_shoplist_content_layout, fragment, null);
		// The ad is removed in the same transaction that replaces the content, so it can be added
		// to a new container below.
		fragmentTransactionClear.remove(adFragment);

		fragmentTransactionClear.commit();

		FragmentTransaction fragmentTransactionAd = fManager.beginTransaction();
		// Runs the committed clear at once, so the ad is really removed before this second
		// transaction adds the same instance again. contentIsList picks the list-header container
		// or the default one.
		fManager.executePendingTransactions();
		fragmentTransactionAd.add(contentIsList ? R.id.list_header_layout_to_ad : R.id.default_content_for_ad,
				adFragment);
		fragmentTransactionAd.commit();

	}

	/**
	 * true sorts by name, false by category. Loaded from Prefs in onCreate.
	 */
	private boolean sortByName = false;

	/**
	 * Persists the mode, refreshes the sort menu items and pushes the mode to both list fragments.
	 * The menu and both fragments must exist first, which is why onCreate calls this after
	 * setupMenu and fragment creation.
	 */
	private void setSortByName(boolean sortByName) {
		this.sortByName = sortByName;
		Prefs.putBoolean("IO68SGCNDA8JS9C67LPFBBVGG", this.sortByName);
		updateSortMenu();
		productsFragment.setSortByName(this.sortByName);
		shopListFragment.setSortByName(this.sortByName);
	}

	private void handleViewIntent() {
		Intent intent = getIntent();
		// compareTo returning 0 means the action equals ACTION_VIEW.
		if (intent.getAction().compareTo(Intent.ACTION_VIEW) == 0) {
			Uri data = intent.getData();
			showShopList = true;
			// When the import dialog is dismissed, ShopListDismissListener reloads the shop list
			// cursor.
			ImportDialog importDialog = new ImportDialog(this, data, new ShopListDismissListener(this));
			importDialog.show();
			// Handled once: a later onStart of this activity finds a MAIN intent and imports nothing.
			setIntent(new Intent(Intent.ACTION_MAIN));
		}
	}

	/**
	 * Ids here are the ones matched in onItemSelected. Items 3 and 4 share an icon, and
	 * updateSortMenu shows just one of them.
	 */
	private void setupMenu() {
		menu = new MenuItemList();
		menu.addItem(new MenuItem(1, R.drawable.menu_icon_shop_list, R.string.act_shoplist_menu_item));
		menu.addItem(new MenuItem(2, R.drawable.menu_icon_create_list, R.string.act_products_menu_item));
		menu.addItem(new MenuItem(3, R.drawable.menu_icon_sort, R.string.act_sortbyname_menu_item));
		menu.addItem(new MenuItem(4, R.drawable.menu_icon_sort, R.string.act_sortbycat_menu_item));
		menu.addItem(new MenuItem(5, R.drawable.menu_icon_clear, R.string.act_clearbought_menu_item));
		menu.addItem(new MenuItem(6, R.drawable.menu_icon_export, R.string.act_shareshoplist_menu_item));
		menu.addItem(new MenuItem(7, R.drawable.menu_icon_rating, R.string.act_ratingapp_menu_item));
		menu.addItem(new MenuItem(8, R.drawable.menu_icon_about, R.string.act_aboutapp_menu_item));
		menu.addItem(new MenuItem(9, R.drawable.menu_icon_exit, R.string.act_exit_menu_item));
		toolBar.setMenu(menu, this);
	}

	private void hideMenuItems() {
		// Passes ids 1 and 2 to setSelectedIds. clearMenuItems passes an empty array instead.
		menu.setSelectedIds(new long[]{1, 2});
	}

	private void clearMenuItems() {
		menu.setSelectedIds(new long[]{});
	}

	private void showShopListScreen() {
		showFragment(shopListFragment, true);
		// Hides item 1, the entry for the screen now shown.
		menu.setHiddenIds(new long[]{1});
		updateSortMenu();
		showTitle(R.string.act_shoplist_title);

		// ustawiam że jest fragment listy.
		Prefs.putBoolean("ASPQNST39DHE1NV95LKHS6374", true);

		// przekazuje do fragmentu Listy w jaki sposób ma być wyswietlane
		shopListFragment.setSortByName(sortByName);
		hideMenuItems();
	}

	private void showProductsScreen() {
		showFragment(productsFragment, true);
		// Hides its own entry and item 5, which clears bought items on the shop list fragment.
		menu.setHiddenIds(new long[]{2, 5});
		updateSortMenu();
		showTitle(R.string.act_products_title);

		// ustawiam że to nie jest fragment listy.
		Prefs.putBoolean("ASPQNST39DHE1NV95LKHS6374", false);

		// przekazuje do fragmentu produktów w jaki sposób ma być wyswietlane
		productsFragment.setSortByName(sortByName);
		hideMenuItems();
	}

	private void showRatingScreen() {
		showFragment(ratingFragment, false);
		// Besides its own entry, hides item 5 and both sort items, so updateSortMenu is not called
		// here.
		menu.setHiddenIds(new long[]{7, 5, 3, 4});
		showTitle(R.string.act_ratingapp_title);
		clearMenuItems();
	}

	private void exportShopList() {
		// sprawdzam czy są jakieś towary
		if (App.dbManager.getItemCount() == 0) {
			new AlertDialog.Builder(this).setTitle(R.string.dialog_title_export_problem)
					.setMessage(R.string.dialog_warning_export_no_lines)
					.setNegativeButton(getString(R.string.dialog_buton_OK), new OkClickListener(this)).create().show();
		} else {
			// jest co eksportować

			ShareHelper shareHelper = new ShareHelper(this);

			// Stays null if any of the caught exceptions occurs. The error is only printed and the
			// share step below is skipped.
			Uri shareUri = null;
			try {
				ShopListExport shopListExport = new ShopListExport(this);
				// The export text goes into the cache file ShopList.chrsl, and the returned URI
				// uses the authority that CachedFileProvider registers.
				shareUri = shareHelper.getCacheUri("pl.lornezo.shoplist.provider", "ShopList.chrsl",
						shopListExport.toString(2));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			if (shareUri != null) {

				// Shares the URI under this custom MIME type, with a chooser title and the subject
				// "ShopList".
				shareHelper.shareContent("application/vnd.lornezo.shoplist", shareUri,
						getString(R.string.dialog_title_select_share_method), "ShopList", "");
			}


		}
	}

	private void showAboutScreen() {
		showFragment(aboutFragment, false);
		menu.setHiddenIds(new long[]{8, 5, 3, 4});
		showTitle(R.string.act_aboutapp_title);
		clearMenuItems();
	}

	/**
	 * Shows only the option that switches away from the current mode. For example, sortByName
	 * false leaves item 3 (by name) visible and hides item 4.
	 */
	private void updateSortMenu() {
		menu.setItemVisible(3, !sortByName);
		menu.setItemVisible(4, sortByName);
	}

	@Override
	public void onItemSelected(long id) {
		// Item 4 sorts by category (false) and item 3 by name (true). Item 9 finishes the
		// activity.
		if (id == 1) {
			showShopListScreen();
		} else if (id == 2) {
			showProductsScreen();
		} else if (id == 4) {
			setSortByName(false);
		} else if (id == 3) {
			setSortByName(true);
		} else if (id == 5) {
			shopListFragment.clearAndRefresh();
		} else if (id == 6) {
			exportShopList();
		} else if (id == 7) {
			showRatingScreen();
		} else if (id == 8) {
			showAboutScreen();
		} else if (id == 9) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// loading layout
		setContentView(R.layout.activity_shoplist);

		// loading layout parts
		fManager = getSupportFragmentManager();

		contentLayout = (LinearLayout) findViewById(R.id.activity_shoplist_content_layout);
		toolBar = (FragmentTopToolBar) fManager.findFragmentById(R.id.fragment_toptoolbar);

		// Pobieranie czy w ostatnim uruchomieniu wyswietlal listę, jeśli nie to liste produktów
		showShopList = Prefs.getBoolean("ASPQNST39DHE1NV95LKHS6374", false);

		// Inicjalizacja fragmentów
		shopListFragment = new ShopItemFragment();
		productsFragment = new ProductListFragment();
		ratingFragment = new RatingFragment();

		aboutFragment = new AboutFragment();

		adFragment = (FragmentReklama) fManager.findFragmentById(R.id.fragment_reklama);

		// Ustawiam ikonke
		toolBar.setIconResource(R.drawable.icon);

		// configure menu
		setupMenu();

		// loading sorting from preferences
		setSortByName(Prefs.getBoolean("IO68SGCNDA8JS9C67LPFBBVGG", false));

		if (showShopList) {
			showShopListScreen();
		} else {
			showProductsScreen();
		}

		hideMenuItems();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start. handleViewIntent swaps in a MAIN intent afterwards, so the same
		// VIEW data is imported only once.
		handleViewIntent();
	}

}
