/*
 * Static wrappers over App2.prefs. Reads fall back to a caller-given default, and each write
 * stores one value and commits it before returning. Calling any of these before App2.onCreate
 * dereferences a null field.
 */
package pl.lornezo.lib.settings;

import android.content.SharedPreferences.Editor;

public class Prefs {
	public static int getInt(String name, int def_value) {
		return App2.prefs.getInt(name, def_value);
	}
	
	public static long getLong(String name, long def_value) {
		return App2.prefs.getLong(name, def_value);
	}
	
	public static String getString(String name, String def_value) {
		return App2.prefs.getString(name, def_value);
	}
	
	public static boolean getBoolean(String name, boolean def_value) {
		return App2.prefs.getBoolean(name, def_value);
	}
	
	public static void putInt(String name, int value) {
		Editor ed = App2.prefs.edit();
		ed.putInt(name, value);
		// commit() writes to disk before returning and reports success as a boolean, which is
		// ignored here.
		ed.commit();
	}
	
	public static void putLong(String name, long value) {
		Editor ed = App2.prefs.edit();
		ed.putLong(name, value);
		ed.commit();
	}
	
	public static void putString(String name, String value) {
		Editor ed = App2.prefs.edit();
		ed.putString(name, value);
		ed.commit();
	}
	
	public static void putBoolean(String name, boolean value) {
		Editor ed = App2.prefs.edit();
		ed.putBoolean(name, value);
		ed.commit();
	}
}
