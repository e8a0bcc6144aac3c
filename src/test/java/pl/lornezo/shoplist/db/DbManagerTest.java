/*
 * Checks DbManager on Robolectric's SQLite database: which products are on the shopping list, what
 * the two clears remove, name lookups, ordering and filtering, and the upgrade of a version-1
 * file. Each test expects the starting data of 14 products and an empty list. queryProducts takes
 * filter text, an order flag (true gives A-Z) and a list-only flag, and names reads its cursors
 * back as plain name lists.
 */
package pl.lornezo.shoplist.db;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.lornezo.shoplist.App;

/**
 * The rules of the data that the lists rest on, and the upgrade of an older database.
 */
@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

	DbManager db = App.dbManager;

	/**
	 * Closes the cursor after reading it, so a caller can't read the same cursor again.
	 */
	static List<String> names(Cursor c) {
		List<String> names = new ArrayList<String>();
		while (c.moveToNext()) {
			names.add(c.getString(c.getColumnIndex("product")));
		}
		c.close();
		return names;
	}

	/**
	 * Setting ck to 0 or 1 puts a product on the list, and clearItems later drops only the ones
	 * set to 1.
	 */
	void check(String name, int ck) {
		db.setProductCheck(db.findProductId(name), ck);
	}

	@Test
	public void listMembershipAndTheTwoClears() {
		check("Milk", 0);
		check("Bread", 0);
		check("Apples", 1);
		assertEquals(3, db.getItemCount());
		assertEquals(Arrays.asList("Apples", "Bread", "Milk"), names(db.queryProducts("", true, true)));
		assertEquals(14, names(db.queryProducts("", true, false)).size());

		// This removes only Apples, the one set to 1; clearShoppingList then empties the list but
		// keeps all 14 products.
		db.clearItems();
		assertEquals(Arrays.asList("Bread", "Milk"), names(db.queryProducts("", true, true)));
		db.clearShoppingList();
		assertEquals(0, db.getItemCount());
		assertEquals(14, names(db.queryProducts("", true, false)).size());
	}

	@Test
	public void nameChecks() {
		long milk = db.findProductId("Milk");
		assertTrue(milk > 0);
		// A missing name gives id 0, and productNameExists skips the product whose id is passed,
		// so Milk with Milk's own id is no clash.
		assertEquals(0, db.findProductId("Kiwi"));
		assertTrue(db.productNameExists(0, "Milk"));
		assertFalse(db.productNameExists(milk, "Milk"));
		assertFalse(db.productNameExists(0, "Kiwi"));

		long kiwi = db.addProduct("Kiwi");
		assertEquals(kiwi, db.findProductId("Kiwi"));
		assertTrue(db.productNameExists(milk, "Kiwi"));
		// Adding a product leaves the list empty.
		assertEquals(0, db.getItemCount());
	}

	@Test
	public void ordersAndFilter() {
		assertEquals(Arrays.asList("Apples", "Bananas", "Batteries"), names(db.queryProducts("", true, false)).subList(0, 3));
		assertEquals(Arrays.asList("Batteries", "Apples", "Bananas"), names(db.queryProducts("", false, false)).subList(0, 3));
		// Filters "b" and "B" return the same four products, so the filter ignores case here.
		assertEquals(Arrays.asList("Batteries", "Bananas", "Butter", "Bread"), names(db.queryProducts("b", false, false)));
		assertEquals(Arrays.asList("Bananas", "Batteries", "Bread", "Butter"), names(db.queryProducts("B", true, false)));
		check("Butter", 0);
		check("Water", 1);
		assertEquals(Arrays.asList("Butter"), names(db.queryProducts("b", true, true)));
	}

	/** An older database upgraded. */
	@Test
	public void version1DatabaseIsUpgradedKeepingItsProducts() {
		Context context = RuntimeEnvironment.getApplication();
		// The shared manager is closed first so the file can be deleted and rebuilt as version 1,
		// with no kat column and no category table.
		App.dbManager.close();
		context.deleteDatabase(DbManager.DATABASE_NAME);
		SQLiteDatabase old = context.openOrCreateDatabase(DbManager.DATABASE_NAME, Context.MODE_PRIVATE, null);
		old.execSQL("CREATE TABLE products (_id INTEGER PRIMARY KEY AUTOINCREMENT, product VARCHAR(100) NOT NULL, ck INTEGER NOT NULL);");
		for (String name : new String[]{"Milk", "Jam"}) {
			ContentValues cv = new ContentValues();
			cv.put("product", name);
			cv.put("ck", 0);
			old.insert("products", null, cv);
		}
		old.setVersion(1);
		old.close();

		db = new DbManager(context);
		Cursor c = db.queryProducts("", false, true);
		assertEquals(Arrays.asList("Jam", "Milk"), names(c));
		c = db.queryProducts("Milk", false, true);
		c.moveToFirst();
		// The upgrade gives Milk category 2 and creates a category table of 7 rows.
		assertEquals(2, c.getInt(c.getColumnIndex("kat")));
		c.close();
		c = db.queryCategories();
		assertEquals(7, c.getCount());
		c.close();
		db.close();
	}
}
