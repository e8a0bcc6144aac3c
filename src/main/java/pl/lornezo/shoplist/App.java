/*
 * Starts TestVersionService unless its static running flag is set, and keeps one static DbManager
 * that other classes read. onTerminate closes it and sets it to null.
 */
package pl.lornezo.shoplist;

import android.content.Intent;

import pl.lornezo.lib.settings.App2;
import pl.lornezo.shoplist.db.DbManager;

public class App extends App2 {

	public static DbManager dbManager;

	@Override
	public void onCreate() {
		super.onCreate();
		// jesli nie wystartowano serwisu, to to robie
		if (!TestVersionService.running) {
			// startuje serwis
			startService(new Intent(this, TestVersionService.class));
		}

		dbManager = new DbManager(this);
	}

	@Override
	public void onTerminate() {
		dbManager.close();
		dbManager = null;
		super.onTerminate();

	}

}
