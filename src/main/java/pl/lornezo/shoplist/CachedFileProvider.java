/*
 * A read-only content provider that opens files from the app's cache directory by the URI's last
 * path segment. It refuses names that resolve outside the cache directory. The query, insert,
 * update, delete and getType methods return null or 0.
 */
package pl.lornezo.shoplist;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CachedFileProvider extends ContentProvider {

	private UriMatcher uriMatcher;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// "*" matches a single path segment under this authority, and match code 1 selects the
		// file case in openFile.
		uriMatcher.addURI("pl.lornezo.shoplist.provider", "*", 1);

		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {

		Log.v("CachedFileProvider - openFile", "Called with uri: '" + uri+ "'."+uri.getLastPathSegment());

		// Try to match the Uri
		switch (uriMatcher.match(uri)) {

		case 1:

			// The desired file name is specified by the last segment of the
			// path
			// E.g. 'content://my.app/myFile.rss'

			// Build file name
			String fileName = getContext().getCacheDir() + File.separator + uri.getLastPathSegment();

			File file = new File(fileName);

			if (!isInCacheDir(file)) {
				Log.v("CachedFileProvider - openFile", "Unsupported uri: '" + uri+ "'.");
				throw new FileNotFoundException("Unsupported uri: " + uri.toString());
			}

			// Opened read-only whatever mode the caller requests.
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		default:
			Log.v("CachedFileProvider - openFile", "Unsupported uri: '" + uri+ "'.");
			throw new FileNotFoundException("Unsupported uri: " + uri.toString());
		}

	}

	/**
	 * Compares canonical paths, so segments like ".." are resolved first. Requiring base plus a
	 * separator rejects the cache directory itself and sibling directories whose names start with
	 * the same prefix. An IOException is rethrown as FileNotFoundException to fit openFile's
	 * signature.
	 */
	private boolean isInCacheDir(File file) throws FileNotFoundException {
		try {
			String base = getContext().getCacheDir().getCanonicalPath();
			String path = file.getCanonicalPath();
			return path.startsWith(base + File.separator);
		} catch (IOException e) {
			throw new FileNotFoundException(e.getMessage());
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

}
