/*
 * Builds a JSON export holding a version number, the app's package name and a shoplist array with
 * one id, product name and category id object per cursor row.
 */
package pl.lornezo.shoplist.export;

import android.content.Context;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.lornezo.shoplist.App;

public class ShopListExport extends JSONObject
{

	public ShopListExport(Context ctx) throws JSONException
	{
		Cursor c = null;

		try
		{

			put("version", 1);
			put("app", ctx.getPackageName());
			JSONArray shopList = new JSONArray();
			// The array is added while still empty; later puts go into the same object, so they
			// appear in the export.
			put("shoplist", shopList);

			// add JSONObject to shoplist

			c = App.dbManager.queryShopList();

			JSONObject product;
			while (c.moveToNext())
			{
				product = new JSONObject();
				product.put("id", c.getLong(0));
				product.put("product", c.getString(1));
				product.put("category", c.getLong(2));
				shopList.put(product);
			}

		} finally
		{
			// Also runs when a put throws, so the cursor is closed on every path.
			if (c != null)
				c.close();
		}

	}

}
