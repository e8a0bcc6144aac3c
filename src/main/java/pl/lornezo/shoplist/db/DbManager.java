/*
 * Wraps one writable SQLite database, which the constructor opens and which stays open until
 * close, with reads and writes for products and categories. List membership is only a filter on ck
 * >= 0, so putting a product on the list, buying it and clearing it all rewrite ck and never add
 * or remove rows. Methods returning a Cursor leave closing it to the caller, while single-value
 * lookups close their own cursor or use DatabaseUtils.
 */
package pl.lornezo.shoplist.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's data access over DatabaseHelper. A product's ck is -1 when it is not on the shopping
 * list, 0 when it is on it to buy and 1 when it is bought.
 */
public class DbManager {

	static final String DATABASE_NAME = "shoplist.db";
	static final int DATABASE_VERSION = 3;

	private final DatabaseHelper helper;
	private final SQLiteDatabase db;

	public DbManager(Context context) {
		helper = new DatabaseHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
		// getWritableDatabase may create or upgrade the file through DatabaseHelper, so the
		// constructor has to run before any other call and can be slow.
		db = helper.getWritableDatabase();
	}

	public void close() {
		// The db field is never reopened, so calls made after close use a closed database.
		helper.close();
	}

	/**
	 * A new product is not on the list and has category 0.
	 */
	public long addProduct(String name) {
		ContentValues cv = new ContentValues();
		cv.put("product", name);
		cv.put("ck", -1);
		cv.put("kat", 0);
		// insert returns the new row id, or -1 if the insert fails.
		return db.insert("products", null, cv);
	}

	/**
	 * 0 when no product has that name.
	 */
	public long findProductId(String name) {
		Cursor c = db.rawQuery("SELECT _id FROM products WHERE product = ?", new String[]{name});
		try {
			// Only the first matching row is used; moveToFirst is false on an empty cursor, which
			// gives 0.
			return c.moveToFirst() ? c.getLong(0) : 0;
		} finally {
			c.close();
		}
	}

	/**
	 * Whether a product other than productId has that name; a new product passes 0.
	 */
	public boolean productNameExists(long productId, String name) {
		// Excluding productId lets a rename keep its own name. Example: renaming Apples to Apples
		// matches only Apples' own row, which is excluded, so the count is 0 and the result is
		// false.
		return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM products WHERE product = ? AND _id <> ?",
				new String[]{name, String.valueOf(productId)}) > 0;
	}

	public String getProductName(long id) {
		// stringForQuery throws SQLiteDoneException when no row has that id.
		return DatabaseUtils.stringForQuery(db, "SELECT product FROM products WHERE _id = ?",
				new String[]{String.valueOf(id)});
	}

	public void renameProduct(long id, String name) {
		ContentValues cv = new ContentValues();
		cv.put("product", name);
		update(id, cv);
	}

	public void deleteProduct(long id) {
		db.delete("products", "_id = ?", new String[]{String.valueOf(id)});
	}

	public void setProductCheck(long id, int ck) {
		ContentValues cv = new ContentValues();
		cv.put("ck", ck);
		update(id, cv);
	}

	public void setProductCategory(long id, int category) {
		ContentValues cv = new ContentValues();
		cv.put("kat", category);
		update(id, cv);
	}

	private void update(long id, ContentValues cv) {
		db.update("products", cv, "_id = ?", new String[]{String.valueOf(id)});
	}

	/**
	 * The products whose name contains the filter, only those on the list when onList, by name
	 * when sortByName, else by category, then name.
	 */
	public Cursor queryProducts(String filter, boolean sortByName, boolean onList) {
		// The filter is bound as a parameter and wrapped in % inside the SQL, so an empty filter
		// matches every product and "an" matches any name containing it. The onList clause adds
		// both to-buy and bought rows.
		return db.query("products", new String[]{"_id", "product", "ck", "kat"},
				"product LIKE '%' || ? || '%'" + (onList ? " AND ck >= 0" : ""), new String[]{filter},
				null, null, sortByName ? "product" : "kat, product");
	}

	/**
	 * Bought products leave the list.
	 */
	public void clearItems() {
		ContentValues cv = new ContentValues();
		cv.put("ck", -1);
		// Only ck 1 rows change; products still to buy (ck 0) stay on the list.
		db.update("products", cv, "ck = ?", new String[]{"1"});
	}

	/**
	 * Every product leaves the list.
	 */
	public void clearShoppingList() {
		ContentValues cv = new ContentValues();
		cv.put("ck", -1);
		// The >= 0 test covers both 0 and 1, so to-buy and bought products alike are reset to -1.
		db.update("products", cv, "ck >= ?", new String[]{"0"});
	}

	public int getItemCount() {
		// Counts to-buy and bought products alike, and narrows the long count to int.
		return (int) DatabaseUtils.queryNumEntries(db, "products", "ck >= ?", new String[]{"0"});
	}

	/**
	 * The products on the list as _id, product, kat.
	 */
	public Cursor queryShopList() {
		// Ordered by _id, which follows insertion order rather than name or category.
		return db.query("products", new String[]{"_id", "product", "kat"}, "ck >= ?", new String[]{"0"},
				null, null, "_id");
	}

	public Cursor queryCategories() {
		return db.query("category", new String[]{"_id", "category"}, null, null, null, null, "_id");
	}
}
