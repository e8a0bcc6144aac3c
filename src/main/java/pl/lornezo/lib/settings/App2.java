/*
 * An Application subclass that publishes itself and a private preferences file through static
 * fields when the process starts, and offers package lookups built on that instance. Both fields
 * stay null until onCreate runs, so Prefs and the lookups depend on it.
 */
package pl.lornezo.lib.settings;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;

public class App2 extends Application {
	
	public static App2 instance = null;
	public static SharedPreferences prefs = null;
	
	public static boolean isPackageInstalled(String packagename) {
		boolean result = false;
		// Returns false both when no instance has been set yet and when the package manager
		// reports NameNotFoundException.
		if(instance != null){
			try {
				if(instance.getPackageManager().getApplicationInfo(packagename, 0) !=null){
					result = true;
				} else {
					result = false;
				}
			} catch (NameNotFoundException e) {
				result = false;
			}
		}
		return result;
	}
	
	public static Drawable getAppIcon(String packagename) {
		Drawable result = null;
		if(instance != null){
			try {
				PackageManager pm = instance.getPackageManager();
				ApplicationInfo ai = pm.getApplicationInfo(packagename, 0);
				result = ai.loadIcon(pm);
			} catch (NameNotFoundException e) {}
		}
		return result;
	}
	
	@Override
	public void onCreate() {
		instance = this;
		prefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
		super.onCreate();
	}

}
