/*
 * Drives ActShopList under Robolectric through each user job and checks the outcome both on screen
 * and in storage. On screen it reads views, popups and dialogs; in storage it reads App.dbManager
 * and Prefs. start builds a fresh activity from an intent and drains the main looper, and every
 * helper reads the fields it sets, so a second start moves all later checks to the new activity.
 * pick routes a label either to the toolbar strip or to the drop-down. names reads every row
 * behind the list adapter, while row finds only rows laid out on screen. The import tests rely on
 * shareMilkAndKiwi writing the shared file, which openShared then opens through the app's
 * provider.
 */
package pl.lornezo.shoplist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import pl.lornezo.lib.ViewIds;
import pl.lornezo.lib.fragments.FragmentTopToolBar;
import pl.lornezo.lib.settings.Prefs;

/**
 * The jobs of the app, each driven from ActShopList as the launcher or a file manager starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopListJobsTest {

	/**
	 * The uri the share job hands out and the import tests open. It resolves through the app's
	 * provider to ShopList.chrsl in the cache directory, whose existence
	 * shareWritesTheListAndOffersIt checks.
	 */
	static final Uri SHARED_LIST = Uri.parse("content://pl.lornezo.shoplist.provider/ShopList.chrsl");

	/**
	 * Both fields are replaced by each start call, so helpers always work on the latest activity
	 * and the previous one is no longer looked at.
	 */
	ActShopList activity;
	ActivityController<ActShopList> controller;

	ActShopList start(Intent intent) {
		// setup takes the activity through create, start and resume and makes it visible. The idle
		// that follows lets posted work finish before any assertion.
		controller = Robolectric.buildActivity(ActShopList.class, intent).setup();
		activity = controller.get();
		idle();
		return activity;
	}

	ActShopList start() {
		// The same intent the home screen sends, so the activity opens on whichever screen it
		// picks itself.
		return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}

	static void idle() {
		// Runs every task already queued on the main looper, so effects that a click posts rather
		// than applies at once are visible to the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int res(android.graphics.drawable.Drawable drawable) {
		// Returns the resource id the shadow recorded when the drawable was created, which lets
		// tests compare icons and backgrounds with R.drawable constants.
		return shadowOf(drawable).getCreatedFromResId();
	}

	String string(int res) {
		return activity.getString(res);
	}

	String title() {
		return ((TextView) activity.findViewById(ViewIds.lib_fragment_toptoolbar_content_title)).getText().toString();
	}

	/** The icons of the toolbar strip, without its dividers. */
	List<ImageView> toolbarViews() {
		// Every strip child is cast to ImageView, and children with no drawable are dropped, so
		// any other view type in the strip would fail with ClassCastException.
		List<ImageView> views = new ArrayList<ImageView>();
		ViewGroup strip = (ViewGroup) activity.findViewById(ViewIds.lib_menu_out_content);
		for (int i = 0; i < strip.getChildCount(); i++) {
			if (((ImageView) strip.getChildAt(i)).getDrawable() != null) {
				views.add((ImageView) strip.getChildAt(i));
			}
		}
		return views;
	}

	/** The icons of the toolbar strip, by drawable. */
	List<Integer> toolbarIcons() {
		List<Integer> icons = new ArrayList<Integer>();
		for (ImageView view : toolbarViews()) {
			icons.add(res(view.getDrawable()));
		}
		return icons;
	}

	/** Opens the drop-down from the menu button and returns its rows by label. */
	List<View> openMenu() {
		// Clicks the menu icon and takes the latest popup the application recorded. The rows sit
		// in the first child of the popup's content view, and children without a
		// lib_menu_item_text view are skipped.
		activity.findViewById(ViewIds.lib_fragment_toptoolbar_menu_icon).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ViewGroup items = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < items.getChildCount(); i++) {
			if (items.getChildAt(i).findViewById(ViewIds.lib_menu_item_text) != null) {
				rows.add(items.getChildAt(i));
			}
		}
		return rows;
	}

	static String label(View row) {
		return ((TextView) row.findViewById(ViewIds.lib_menu_item_text)).getText().toString();
	}

	List<String> menuLabels() {
		List<String> labels = new ArrayList<String>();
		for (View row : openMenu()) {
			labels.add(label(row));
		}
		return labels;
	}

	/** Picks an item by its label: from the drop-down, or the toolbar strip for ids 1 and 2. */
	void pick(int label) {
		// The shop-list and products items are looked up only among the strip icons, as
		// menu_icon_shop_list and menu_icon_create_list. On a screen whose strip is empty, such as
		// the rating screen, these labels fail here even though the drop-down lists them.
		if (label == R.string.act_shoplist_menu_item || label == R.string.act_products_menu_item) {
			int icon = label == R.string.act_shoplist_menu_item ? R.drawable.menu_icon_shop_list : R.drawable.menu_icon_create_list;
			for (ImageView view : toolbarViews()) {
				if (res(view.getDrawable()) == icon) {
					view.performClick();
					idle();
					return;
				}
			}
			fail("no toolbar icon " + string(label));
		}
		// Any other label is matched by its text against the open drop-down; openMenu has already
		// asserted that the popup is showing.
		for (View row : openMenu()) {
			if (label(row).equals(string(label))) {
				row.performClick();
				idle();
				return;
			}
		}
		fail("no menu item " + string(label));
	}

	ListView list() {
		return (ListView) activity.findViewById(R.id.fragment_list);
	}

	/** The names that the current list screen shows, in order. */
	List<String> names() {
		// Walks the adapter rather than the child views, so rows off screen count too. Adapter
		// positions begin with the header views, and each item is a Cursor moved to its row and
		// read by its product column.
		idle();
		List<String> names = new ArrayList<String>();
		ListView list = list();
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			Cursor c = (Cursor) list.getAdapter().getItem(i);
			names.add(c.getString(c.getColumnIndex("product")));
		}
		return names;
	}

	/** The row that the list shows for a product. */
	View row(String name) {
		// Searches only laid-out children, unlike names, so the product has to be on screen.
		// Children without a product-name view, such as headers, are passed over by the null
		// check.
		idle();
		ListView list = list();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView text = (TextView) list.getChildAt(i).findViewById(R.id.list_item_product_name);
			if (text != null && text.getText().toString().equals(name)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + name);
	}

	/** A stored column (ck or kat) of the product of that name. */
	int stored(String name, String column) {
		// Uses the name as a substring filter, sorted by name and regardless of list state, then
		// reads the first row. A name contained in another product's name that sorts earlier would
		// read that other product instead.
		Cursor c = App.dbManager.queryProducts(name, true, false);
		try {
			assertTrue(c.moveToFirst());
			return c.getInt(c.getColumnIndex(column));
		} finally {
			c.close();
		}
	}

	/**
	 * Sets the search field as typing would, then idles so the list refilters.
	 */
	void type(String text) {
		((EditText) activity.findViewById(R.id.search_header_edit_text)).setText(text);
		idle();
	}

	AlertDialog dialog() {
		// Idles first so that a dialog posted by the last action exists. The dialog returned may
		// be an earlier one that is already dismissed, which importReplacesTheList uses to show
		// that no new dialog appeared.
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	void putOnList(String... names) {
		// Writes ck 0 straight to the database, bypassing the UI, so the current screen shows the
		// change only once it requeries, for instance after pick switches screens.
		for (String name : names) {
			App.dbManager.setProductCheck(App.dbManager.findProductId(name), 0);
		}
	}

	/** Start: toolbar, ad slot, the screen used last, a seeded database. */
	@Test
	public void startShowsTheProductsScreenThenTheScreenUsedLast() {
		// A fresh launch opens the products screen with only the shop-list icon in the strip and
		// the ad already placed in the list header.
		start();
		assertEquals(string(R.string.act_products_title), title());
		assertEquals(View.VISIBLE, activity.findViewById(ViewIds.lib_fragment_toptoolbar_content_icon).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(ViewIds.lib_fragment_toptoolbar_menu_icon).getVisibility());
		assertEquals(Arrays.asList(R.drawable.menu_icon_shop_list), toolbarIcons());
		assertTrue(((ViewGroup) activity.findViewById(R.id.list_header_layout_to_ad)).getChildCount() > 0);
		// The fourteen seeded products appear in the default order, by category and then name,
		// with seven categories seeded alongside.
		assertEquals(Arrays.asList("Batteries", "Apples", "Bananas", "Tomatoes", "Butter", "Cheese", "Milk", "Bread", "Rolls",
				"Chicken", "Salmon", "Coffee", "Water", "Soap"), names());
		Cursor categories = App.dbManager.queryCategories();
		assertEquals(7, categories.getCount());
		categories.close();

		// Switching screens swaps the strip icon to the products one. The second start builds a
		// new activity that reopens the shopping list, so the screen used last survives a restart.
		pick(R.string.act_shoplist_menu_item);
		assertEquals(Arrays.asList(R.drawable.menu_icon_create_list), toolbarIcons());
		start();
		assertEquals(string(R.string.act_shoplist_title), title());
	}

	/** Products screen: search, clear, add. */
	@Test
	public void productsScreenFiltersClearsAndAdds() {
		start();
		View row = row("Apples");
		// Apples is seeded with category 1, which shows as the cat_1 icon.
		assertEquals(R.drawable.cat_1, res(((ImageView) row.findViewById(R.id.list_item_product_category)).getDrawable()));
		// The filter is a substring match, so "an" keeps only Bananas out of the fourteen
		// products.
		type("an");
		assertEquals(Arrays.asList("Bananas"), names());
		activity.findViewById(R.id.search_header_btn_clean).performClick();
		assertEquals("", ((EditText) activity.findViewById(R.id.search_header_edit_text)).getText().toString());
		assertEquals(14, names().size());

		// A name with no match shows the add button. Adding stores Kiwi off the list with ck -1,
		// and the filter still in place shows Kiwi alone.
		type("Kiwi");
		View add = activity.findViewById(R.id.search_header_btn_add);
		assertEquals(View.VISIBLE, add.getVisibility());
		add.performClick();
		assertEquals(Arrays.asList("Kiwi"), names());
		assertEquals(-1, stored("Kiwi", "ck"));
		// A second add of the same name is refused with the add-error dialog, and no duplicate row
		// appears.
		add.performClick();
		assertEquals(string(R.string.dialog_title_add_error), shadowOf(dialog()).getTitle().toString());
		assertEquals(1, names().size());
	}

	/** A product put on the shopping list and taken off. */
	@Test
	public void productGoesOnTheListAndOffAgain() {
		start();
		// On the products screen the action toggles ck between -1 and 0. On the list, the row
		// shows the list icon and the selected background; off the list, it shows the plus icon.
		row("Apples").findViewById(R.id.list_item_product_action).performClick();
		assertEquals(0, stored("Apples", "ck"));
		assertEquals(R.drawable.item_action_icon_list, res(((ImageView) row("Apples").findViewById(R.id.list_item_product_action)).getDrawable()));
		assertEquals(R.drawable.item_background_selected, res(row("Apples").getBackground()));
		row("Apples").findViewById(R.id.list_item_product_action).performClick();
		assertEquals(-1, stored("Apples", "ck"));
		assertEquals(R.drawable.item_action_icon_plus, res(((ImageView) row("Apples").findViewById(R.id.list_item_product_action)).getDrawable()));
	}

	/** A product's category picked. */
	@Test
	public void categoryIsPickedFromTheDialog() {
		start();
		row("Apples").findViewById(R.id.list_item_product_category).performClick();
		// The category dialog has one row per category. Row 1, Apples' current category, has the
		// purchased background, and the other rows have the plain one.
		AlertDialog dialog = dialog();
		ListView categories = dialog.getListView();
		assertEquals(7, categories.getAdapter().getCount());
		assertEquals(R.drawable.item_background_purchased, res(categories.getAdapter().getView(1, null, categories).getBackground()));
		assertEquals(R.drawable.item_background_noselected, res(categories.getAdapter().getView(2, null, categories).getBackground()));
		// Picking row 0 closes the dialog, stores kat 0 and redraws the row's icon as cat_0.
		shadowOf(dialog).clickOnItem(0);
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(R.drawable.cat_0, res(((ImageView) row("Apples").findViewById(R.id.list_item_product_category)).getDrawable()));
		assertEquals(0, stored("Apples", "kat"));
	}

	/** Opens the long-press popup on a product and picks its first (edit) or second (delete) item. */
	void longPress(String name, int item) {
		// Calls the long-click listener directly with the row's adapter position and id, as a real
		// long press would. Popup children alternate between items and separators, so item 0 is
		// child 0 and item 1 is child 2. The popup has to be closed after the pick.
		ListView list = list();
		View row = row(name);
		int position = list.getPositionForView(row);
		list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ViewGroup items = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
		items.getChildAt(item * 2).performClick();
		idle();
		assertFalse(popup.isShowing());
	}

	void rename(String name, String newName) {
		longPress(name, 0);
		// The edit dialog's view is the EditText itself, filled in with the current name.
		AlertDialog edit = dialog();
		EditText field = (EditText) shadowOf(edit).getView();
		assertEquals(name, field.getText().toString());
		field.setText(newName);
		click(edit, AlertDialog.BUTTON_POSITIVE);
	}

	/** Long press on a product: edit and delete. */
	@Test
	public void longPressRenamesAndDeletes() {
		start();
		// Surrounding spaces are trimmed, so "  Pears " is stored and shown as Pears, and Apples
		// is gone.
		rename("Apples", "  Pears ");
		assertTrue(names().contains("Pears"));
		assertFalse(names().contains("Apples"));

		// The delete confirmation removes the product row itself, after which findProductId
		// returns 0.
		longPress("Bananas", 1);
		AlertDialog confirm = dialog();
		assertEquals(string(R.string.dialog_warning_delete_product), shadowOf(confirm).getMessage().toString());
		click(confirm, AlertDialog.BUTTON_POSITIVE);
		assertFalse(names().contains("Bananas"));
		assertEquals(0, App.dbManager.findProductId("Bananas"));
	}

	/** Voice search. */
	@Test
	public void voiceSearchFillsTheSearchField() {
		// An activity is registered for the recognize-speech intent before start, and the speak
		// button is then visible.
		Intent recognize = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		android.content.pm.ResolveInfo recognizer = new android.content.pm.ResolveInfo();
		recognizer.activityInfo = new android.content.pm.ActivityInfo();
		recognizer.activityInfo.packageName = "org.example.voice";
		recognizer.activityInfo.name = "Recognizer";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(recognize, recognizer);
		start();
		View speak = activity.findViewById(R.id.search_header_btn_speak);
		assertEquals(View.VISIBLE, speak.getVisibility());
		speak.performClick();
		Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
		// The result carries two guesses; the first, Milk, fills the field and filters the list to
		// Milk.
		Intent said = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("Milk", "Mild")));
		shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, said);
		idle();
		assertEquals("Milk", ((EditText) activity.findViewById(R.id.search_header_edit_text)).getText().toString());
		assertEquals(Arrays.asList("Milk"), names());
	}

	/** Shopping list screen: bought or not, screen kept on. */
	@Test
	public void shoppingListMarksBought() {
		start();
		// Milk and Bread go on the list through the database before the screen switch, so the
		// shopping list loads them when it opens.
		putOnList("Milk", "Bread");
		pick(R.string.act_shoplist_menu_item);
		assertEquals(string(R.string.act_shoplist_title), title());
		assertEquals(Arrays.asList("Milk", "Bread"), names());
		// The shopping list keeps the screen on.
		assertTrue(list().getKeepScreenOn());
		// Here the action toggles ck between 0 and 1. Bought shows the check icon and the
		// purchased background, and a second tap restores the list icon and ck 0.
		row("Milk").findViewById(R.id.list_item_product_action).performClick();
		assertEquals(1, stored("Milk", "ck"));
		assertEquals(R.drawable.item_action_icon_check, res(((ImageView) row("Milk").findViewById(R.id.list_item_product_action)).getDrawable()));
		assertEquals(R.drawable.item_background_purchased, res(row("Milk").getBackground()));
		assertEquals(R.drawable.item_background_noselected, res(row("Bread").getBackground()));
		row("Milk").findViewById(R.id.list_item_product_action).performClick();
		assertEquals(0, stored("Milk", "ck"));
		assertEquals(R.drawable.item_action_icon_list, res(((ImageView) row("Milk").findViewById(R.id.list_item_product_action)).getDrawable()));
	}

	/** Clear bought. */
	@Test
	public void clearBoughtTakesBoughtProductsOffTheList() {
		start();
		putOnList("Milk", "Bread");
		// Clear bought is not offered on the products screen.
		assertFalse(menuLabels().contains(string(R.string.act_clearbought_menu_item)));
		pick(R.string.act_shoplist_menu_item);
		// Milk is marked bought, so clearing it leaves Bread on the list and sets Milk's ck back
		// to -1 while keeping the product itself.
		row("Milk").findViewById(R.id.list_item_product_action).performClick();
		pick(R.string.act_clearbought_menu_item);
		assertEquals(Arrays.asList("Bread"), names());
		assertEquals(-1, stored("Milk", "ck"));
	}

	/** Sort by name or by category, kept for the next start. */
	@Test
	public void sortByNameThenByCategoryIsKept() {
		start();
		putOnList("Water", "Apples");
		// With the default category sort, the drop-down offers only sort by name; after the
		// switch, it offers only sort by category.
		assertTrue(menuLabels().contains(string(R.string.act_sortbyname_menu_item)));
		assertFalse(menuLabels().contains(string(R.string.act_sortbycat_menu_item)));
		pick(R.string.act_sortbyname_menu_item);
		// The first three products by name are Apples, Bananas and Batteries.
		assertEquals(Arrays.asList("Apples", "Bananas", "Batteries"), names().subList(0, 3));
		assertTrue(menuLabels().contains(string(R.string.act_sortbycat_menu_item)));
		assertFalse(menuLabels().contains(string(R.string.act_sortbyname_menu_item)));
		pick(R.string.act_shoplist_menu_item);
		assertEquals(Arrays.asList("Apples", "Water"), names());

		// A new start keeps the name sort, so the choice is stored. Switching back to category
		// sort on the list still gives Apples before Water, and the products screen again begins
		// with Batteries.
		start();
		assertEquals(Arrays.asList("Apples", "Water"), names());
		pick(R.string.act_sortbycat_menu_item);
		assertEquals(Arrays.asList("Apples", "Water"), names());
		pick(R.string.act_products_menu_item);
		assertEquals("Batteries", names().get(0));
	}

	static String readShared(Uri uri) throws Exception {
		// Reads the file through the app's content provider, unzips the gzip stream and decodes it
		// as UTF-8. Lines are joined without separators, which is enough for the JSON parse.
		BufferedReader in = new BufferedReader(new InputStreamReader(new GZIPInputStream(
				RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)), "UTF-8"));
		StringBuilder text = new StringBuilder();
		for (String line; (line = in.readLine()) != null; ) {
			text.append(line);
		}
		in.close();
		return text.toString();
	}

	/** Lets an app take the shared list, then shares it from the menu. */
	Intent share() {
		// Registers an activity for ACTION_SEND with the list's MIME type before picking share.
		// The method returns the next started activity, or null when none started.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("application/vnd.lornezo.shoplist"), new android.content.pm.ResolveInfo());
		pick(R.string.act_shareshoplist_menu_item);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Share the list. */
	@Test
	public void shareWritesTheListAndOffersIt() throws Exception {
		start();
		// An empty list shares nothing: no activity starts, and the export-problem dialog appears
		// and is closed by its negative button.
		assertNull(share());
		AlertDialog problem = dialog();
		assertEquals(string(R.string.dialog_title_export_problem), shadowOf(problem).getTitle().toString());
		click(problem, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(problem.isShowing());

		putOnList("Milk");
		// With Milk on the list, the app wraps an ACTION_SEND in a chooser, streams SHARED_LIST
		// and writes the file to the cache.
		Intent chooser = share();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("application/vnd.lornezo.shoplist", send.getType());
		assertEquals(SHARED_LIST, send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(new java.io.File(activity.getCacheDir(), "ShopList.chrsl").isFile());
		// The file is JSON naming the app package, with a shoplist array of product and category
		// entries; Milk's seeded category is 2.
		JSONObject json = new JSONObject(readShared(SHARED_LIST));
		assertEquals("pl.lornezo.shoplist", json.getString("app"));
		assertEquals("Milk", json.getJSONArray("shoplist").getJSONObject(0).getString("product"));
		assertEquals(2, json.getJSONArray("shoplist").getJSONObject(0).getInt("category"));
	}

	/** Shares Milk and Kiwi (category 1), then leaves Bread alone on the list and Kiwi unknown. */
	void shareMilkAndKiwi() {
		// After the share, the file holds Milk and Kiwi, while the database lists only Bread and
		// no longer has Kiwi, so an import shows its effect on both the list and the product
		// table.
		start();
		long kiwi = App.dbManager.addProduct("Kiwi");
		App.dbManager.setProductCategory(kiwi, 1);
		putOnList("Milk", "Kiwi");
		pick(R.string.act_shoplist_menu_item);
		assertNotNull(share());
		App.dbManager.deleteProduct(kiwi);
		App.dbManager.clearShoppingList();
		putOnList("Bread");
	}

	AlertDialog openShared(Uri uri) {
		// A VIEW intent for the uri starts a new activity the way a file manager would, and the
		// dialog it shows is returned.
		start(new Intent(Intent.ACTION_VIEW, uri));
		return dialog();
	}

	/** Import a shared list. */
	@Test
	public void importReplacesTheList() {
		shareMilkAndKiwi();
		AlertDialog preview = openShared(SHARED_LIST);
		assertEquals(string(R.string.dialog_title_import), shadowOf(preview).getTitle().toString());
		// The preview lists the two shared products, and the list stays unchanged until a button
		// is pressed.
		assertEquals(2, ((ListView) shadowOf(preview).getView()).getAdapter().getCount());
		assertEquals(Arrays.asList("Bread"), names());
		// The positive button replaces the list: Bread leaves, Kiwi is recreated with its shared
		// category 1, and Milk goes back on.
		click(preview, AlertDialog.BUTTON_POSITIVE);
		assertFalse(preview.isShowing());
		assertEquals(Arrays.asList("Kiwi", "Milk"), names());
		assertEquals(1, stored("Kiwi", "kat"));
		// Taking the same activity from pause back to resume shows no new dialog, so the import
		// intent is handled only once.
		controller.pause().stop().restart().start().resume();
		assertFalse(dialog().isShowing());
	}

	void install(String packageName) {
		// A bare PackageInfo with its ApplicationInfo is enough for the package manager to report
		// the package as installed.
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	List<Button> ratingButtons() {
		// Every child of the rating content is cast to Button.
		List<Button> buttons = new ArrayList<Button>();
		ViewGroup content = (ViewGroup) activity.findViewById(ViewIds.lib_fragment_rating_content_id);
		for (int i = 0; i < content.getChildCount(); i++) {
			buttons.add((Button) content.getChildAt(i));
		}
		return buttons;
	}

	/** Rating screen. */
	@Test
	public void ratingScreenOffersTheInstalledApps() {
		// Three app packages and a wallet activity for the bitcoin scheme are installed before
		// start. The rating screen then offers four buttons, with the store button first and the
		// donate button last.
		for (String app : new String[]{"com.android.vending", "com.facebook.katana", "com.twitter.android"}) {
			install(app);
		}
		ComponentName wallet = new ComponentName("org.example.wallet", "org.example.wallet.Pay");
		IntentFilter bitcoin = new IntentFilter(Intent.ACTION_VIEW);
		bitcoin.addCategory(Intent.CATEGORY_DEFAULT);
		bitcoin.addDataScheme("bitcoin");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(wallet);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(wallet, bitcoin);
		start();
		// The address pref is set after start but before the rating screen opens, and the donate
		// button builds its uri from it as bitcoin:1Address.
		Prefs.putString("JGHMIKLJMBNKHNVRQBFAYUGXS", "1Address");
		pick(R.string.act_ratingapp_menu_item);
		assertEquals(string(R.string.act_ratingapp_title), title());
		List<Button> buttons = ratingButtons();
		assertEquals(4, buttons.size());
		assertEquals(string(pl.lornezo.lib.StringIds.lib_likeit_google_play), buttons.get(0).getText().toString());
		assertEquals(string(pl.lornezo.lib.StringIds.lib_likeit_donate_bitcoin), buttons.get(3).getText().toString());

		// Donate shows a progress dialog while the wallet runs, and receiving its result closes
		// that dialog.
		buttons.get(3).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("bitcoin:1Address", opened.getDataString());
		shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, null);
		idle();
		assertFalse(progress.isShowing());

		// The first button opens the store page, and the second targets the second installed app
		// package.
		buttons.get(0).performClick();
		assertEquals("market://details?id=pl.lornezo.shoplist", shadowOf(activity).getNextStartedActivityForResult().intent.getDataString());
		buttons.get(1).performClick();
		Intent shared = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.facebook.katana", shared.getPackage());

		// checkActivities makes starting an intent that no activity resolves fail. With the wallet
		// removed, neither donate nor the second button may leave the progress dialog showing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeActivity(wallet);
		buttons.get(3).performClick();
		assertFalse(progress.isShowing());
		buttons.get(1).performClick();
		assertFalse(progress.isShowing());
	}

	/** About screen. */
	@Test
	public void aboutScreenOpensTheLink() {
		start();
		// The about screen's button starts ACTION_VIEW on the URL from the transcomu_link string.
		pick(R.string.act_aboutapp_menu_item);
		assertEquals(string(R.string.act_aboutapp_title), title());
		activity.findViewById(R.id.btn_goto_transcomu_page).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(string(R.string.transcomu_link), opened.getDataString());
	}

	/** Exit. */
	@Test
	public void exitClosesTheApp() {
		start();
		// Exit finishes the activity.
		pick(R.string.act_exit_menu_item);
		assertTrue(activity.isFinishing());
	}

	/** The menu: drop-down, orientation, items per screen. */
	@Test
	public void menuOffersWhatTheScreenAllowsAndTurnsHorizontal() {
		start();
		// The products screen's drop-down in order; neither screen-switch item appears in it here.
		assertEquals(Arrays.asList(string(R.string.act_sortbyname_menu_item), string(R.string.act_shareshoplist_menu_item),
				string(R.string.act_ratingapp_menu_item), string(R.string.act_aboutapp_menu_item), string(R.string.act_exit_menu_item)),
				menuLabels());
		ImageView button = (ImageView) activity.findViewById(ViewIds.lib_fragment_toptoolbar_menu_icon);
		assertEquals(pl.lornezo.lib.DrawableIds.lib_default_menu_icon_v_w, res(button.getDrawable()));
		PopupWindow vertical = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The icon starts as the vertical menu drawable. A long click closes the popup that is
		// open and switches the icon to the horizontal drawable.
		button.performLongClick();
		assertFalse(vertical.isShowing());
		assertEquals(pl.lornezo.lib.DrawableIds.lib_default_menu_icon_h_w, res(button.getDrawable()));
		// Opening the menu again builds a new popup whose row labels are gone, leaving icons only.
		List<View> rows = openMenu();
		assertNotSame(vertical, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		assertEquals(View.GONE, rows.get(0).findViewById(ViewIds.lib_menu_item_text).getVisibility());

		// On the rating screen both screen-switch items move into the drop-down, the sort items
		// are absent, and the strip is empty.
		pick(R.string.act_ratingapp_menu_item);
		button.performLongClick();
		assertEquals(Arrays.asList(string(R.string.act_shoplist_menu_item), string(R.string.act_products_menu_item),
				string(R.string.act_shareshoplist_menu_item), string(R.string.act_aboutapp_menu_item), string(R.string.act_exit_menu_item)),
				menuLabels());
		assertTrue(toolbarIcons().isEmpty());
	}

	/** Rules of the menu: a menu bound to a listener alone shows its button, which then opens nothing. */
	@Test
	public void menuButtonWithoutItemsOpensNothing() {
		start();
		((FragmentTopToolBar) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_toptoolbar)).setMenu(null, activity);
		View button = activity.findViewById(ViewIds.lib_fragment_toptoolbar_menu_icon);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		// Null means no popup was ever created during this test, not just that none is showing.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	/** Ads in the header slot and the default slot. */
	@Test
	public void adShowsInTheSlotsAndCountsClicks() {
		start();
		// On the products screen the ad view sits in the list header slot, inside a visible
		// parent.
		AdView ad = (AdView) activity.findViewById(ViewIds.lib_view_admob_id);
		assertSame(ad, activity.findViewById(R.id.list_header_layout_to_ad).findViewById(ViewIds.lib_view_admob_id));
		assertEquals(View.VISIBLE, ((View) ad.getParent()).getVisibility());
		// A click raises the click-count pref from 0 to 1 and stores a positive time under the
		// second key.
		ad.performClick();
		assertEquals(1, Prefs.getInt("VTAEJJTFCASEAWVGRSXFDEDXS", 0));
		assertTrue(Prefs.getLong("HFYHVGTGHUJHYEBXDGBVCFGBG", 0) > 0);

		// On the about screen the ad view is found in the default slot instead.
		pick(R.string.act_aboutapp_menu_item);
		ad = (AdView) activity.findViewById(ViewIds.lib_view_admob_id);
		assertSame(ad, activity.findViewById(R.id.default_content_for_ad).findViewById(ViewIds.lib_view_admob_id));
		assertEquals(View.VISIBLE, ((View) ad.getParent()).getVisibility());
	}

	/** Rules of edit and add: an empty or a taken name is refused. */
	@Test
	public void renameRefusesAnEmptyOrTakenName() {
		start();
		// Text made only of spaces trims to nothing, so the edit-error dialog shows the
		// zero-length message.
		rename("Apples", "   ");
		AlertDialog error = dialog();
		assertEquals(string(R.string.dialog_title_edit_error), shadowOf(error).getTitle().toString());
		assertEquals(string(R.string.dialog_message_name_zero_char), shadowOf(error).getMessage().toString());
		click(error, AlertDialog.BUTTON_NEGATIVE);
		// A name another product already has is refused, and Apples stays second, after Batteries.
		rename("Apples", "Milk");
		assertEquals(string(R.string.dialog_message_name_exist), shadowOf(dialog()).getMessage().toString());
		assertEquals(Arrays.asList("Apples"), names().subList(1, 2));
	}

	/** Rules of sharing: the provider serves the cache alone. */
	@Test
	public void providerRefusesAPathOutsideTheCache() throws Exception {
		start();
		// The file is written beside the cache directory, one level above it.
		java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(activity.getCacheDir().getParentFile(), "secret"));
		out.write(1);
		out.close();
		try {
			// %2F decodes to a slash, so the path reads ../secret, and the provider has to answer
			// with FileNotFoundException.
			activity.getContentResolver().openInputStream(Uri.parse("content://pl.lornezo.shoplist.provider/..%2Fsecret"));
			fail("served a file outside the cache");
		} catch (java.io.FileNotFoundException expected) {
		}
	}

	/** Rules of import: "import 2" adds to the list, cancel leaves it, a bad file shows the error view. */
	@Test
	public void importAddsOrCancelsOrShowsTheError() throws Exception {
		shareMilkAndKiwi();
		// Neutral cancels: the list stays Bread, and Kiwi is not recreated. Negative then adds the
		// shared products ahead of Bread.
		click(openShared(SHARED_LIST), AlertDialog.BUTTON_NEUTRAL);
		assertEquals(Arrays.asList("Bread"), names());
		assertEquals(0, App.dbManager.findProductId("Kiwi"));
		click(openShared(SHARED_LIST), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("Kiwi", "Milk", "Bread"), names());

		// A cache file that is not a gzip list makes the dialog show the error text and hide the
		// positive button. Neutral closes it, and the list is unchanged.
		java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(activity.getCacheDir(), "Bad.chrsl"));
		out.write("not a list".getBytes("UTF-8"));
		out.close();
		AlertDialog error = openShared(Uri.parse("content://pl.lornezo.shoplist.provider/Bad.chrsl"));
		assertEquals(string(R.string.dialog_message_import_error), ((TextView) shadowOf(error).getView()).getText().toString());
		assertEquals(View.GONE, error.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
		click(error, AlertDialog.BUTTON_NEUTRAL);
		assertFalse(error.isShowing());
		assertEquals(Arrays.asList("Kiwi", "Milk", "Bread"), names());
	}

	/** Rules of ads: clicks count on within a week; ten clicks older than a week start again. */
	@Test
	public void adClicksCountOnAndStartAgainAfterAWeek() {
		start();
		View ad = activity.findViewById(ViewIds.lib_view_admob_id);
		// Ten clicks with the last one six days ago: 6 × 86,400,000 ms = 518,400,000 ms, which is
		// within a week, so the count goes on to 11.
		Prefs.putInt("VTAEJJTFCASEAWVGRSXFDEDXS", 10);
		Prefs.putLong("HFYHVGTGHUJHYEBXDGBVCFGBG", System.currentTimeMillis() - 6L * 24 * 3600 * 1000);
		ad.performClick();
		assertEquals(11, Prefs.getInt("VTAEJJTFCASEAWVGRSXFDEDXS", 0));
		// Eight days is 691,200,000 ms, past the 604,800,000 ms of a week, so one click resets
		// both prefs to 0. The -1 defaults show that the keys are kept with the value 0.
		Prefs.putLong("HFYHVGTGHUJHYEBXDGBVCFGBG", System.currentTimeMillis() - 8L * 24 * 3600 * 1000);
		ad.performClick();
		assertEquals(0, Prefs.getInt("VTAEJJTFCASEAWVGRSXFDEDXS", -1));
		assertEquals(0, Prefs.getLong("HFYHVGTGHUJHYEBXDGBVCFGBG", -1));
	}
}
