package pl.lornezo.shoplist.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import pl.lornezo.shoplist.R;

public class DatabaseHelper extends SQLiteOpenHelper {

	private Context context;

	public DatabaseHelper(Context context, String nazwa, SQLiteDatabase.CursorFactory factory,	int wersja) {
		super(context, nazwa, factory, wersja);

		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The kat column must match the one the version-2 upgrade adds, so that new and upgraded
		// databases have the same schema.
		db.execSQL("CREATE TABLE products (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "product VARCHAR(100) NOT NULL," + "ck INTEGER NOT NULL,"
				+ "kat INTEGER NOT NULL DEFAULT 0" + ");");
		// pobieram opisy z zasobow aplikacji i zapisuje do tablicy

		String[] description_tab = context.getResources().getStringArray(R.array.array_produkt_to_install);
		// pobieram id kategorii z zasobow aplikacji i zapisuje do tablicy
		String[] kat__id_tab = context.getResources().getStringArray(R.array.array_produktkat_to_install);

		// The two resource arrays are paired by index, so the category array needs at least as
		// many entries as the product array.
		for (int i = 0; i < description_tab.length; i++) {
			ContentValues cv = new ContentValues();

			cv.put("product", description_tab[i]);
			// Every seeded product starts with ck set to -1.
			cv.put("ck", -1);
			cv.put("kat", kat__id_tab[i]);
			db.insert("products", null, cv);
		}

		// tabela kategorii
		db.execSQL("CREATE TABLE category ("
			+ "_id INTEGER NOT NULL PRIMARY KEY ,"
			+ "category VARCHAR(100) NOT NULL" + ");");

		// pobieram opisy z zasobow aplikacji i zapisuje do tablicy
		String[] cat_tab = context.getResources().getStringArray(R.array.array_category_to_install);

		for (int i = 0; i < cat_tab.length; i++) {
			ContentValues cv = new ContentValues();
			// Category ids are the array indexes starting at 0. For example, the third entry gets
			// _id 2.
			cv.put("_id", i);
			cv.put("category", cat_tab[i]);
			db.insert("category", null, cv);
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Each step checks its own version range and the steps run in order, so a version-1
		// database gets the kat column first and then the category table.
		if (oldVersion < 2 && newVersion >= 2) {
			// pobieram opisy z zasobow aplikacji i zapisuje do tablicy

			String[] description_tab = context.getResources().getStringArray(R.array.array_produkt_to_install);
			// pobieram id kategorii z zasobow aplikacji i zapisuje do tablicy
			String[] kat__id_tab = context.getResources().getStringArray(R.array.array_produktkat_to_install);
			// aktualizacja bazy do wersji 2
			db.execSQL("ALTER TABLE products ADD COLUMN kat INTEGER NOT NULL DEFAULT 0");
			// prepiuje kategorie nowymi
			for (int i = 0; i < description_tab.length; i++) {
				// Products are matched by name. The kat value is inserted unquoted, and single
				// quotes in names are doubled, so that O'Brien becomes O''Brien. Products whose
				// names are not in the resource keep kat 0.
				db.execSQL("update products set kat=" + kat__id_tab[i] + " WHERE product='"
					// zapobieganie błędowi jak w nazwie jest '
					+ description_tab[i].replace("'", "''") + "'");
			}
		}

		// Creates the same table as onCreate, so the two definitions must be kept in step.
		if (oldVersion < 3 && newVersion >= 3) {

			// tabela kategorii
			db.execSQL("CREATE TABLE category (_id INTEGER NOT NULL PRIMARY KEY ,category VARCHAR(100) NOT NULL);");

			// pobieram opisy z zasobow aplikacji i zapisuje do tablicy
			String[] cat_tab = context.getResources().getStringArray(R.array.array_category_to_install);

			for (int i = 0; i < cat_tab.length; i++) {
				ContentValues cv = new ContentValues();
				cv.put("_id", i);
				cv.put("category", cat_tab[i]);
				db.insert("category", null, cv);
			}

		}
	}

}
