package pl.lornezo.lib.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ShareHelper {

    private Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }
    
    /**
     * readLine drops line breaks, so multi-line text comes back joined, for example "a\nb" returns
     * "ab". The finally blocks close each wrapper and then is itself.
     */
    private String readGzipText(InputStream is) throws IOException {
		StringBuilder b = new StringBuilder();
		try {
			InputStream gzip = null;
			InputStreamReader ir = null;
			try {
				gzip = new GZIPInputStream(is);
				ir = new InputStreamReader(gzip, "UTF-8");
				BufferedReader reader = new BufferedReader(ir);
				try {
					String data;
					while ((data = reader.readLine())!=null) { 
						b.append(data);
					}
				} finally {
					if (reader!=null) {
						reader.close();
					}
				}
			} finally {
				if (ir!=null) {ir.close();}
				if (gzip!=null) {gzip.close();}
			}
		} finally {
			if (is!=null) {
				is.close();
			}
		}
		return b.toString();
	}

    public Uri getCacheUri(String authority, String filename, String data) throws IOException {
        Uri filetoshare = null;
        Uri f = writeGzipCache(activity.getCacheDir().getPath(), filename, data);
        if(f!=null) {
            // The URI is built from authority and filename alone. Mapping it to the cache file is
            // up to the provider registered for that authority.
            filetoshare = Uri.parse("content://"+authority+"/"+filename);
        }
        return filetoshare;
    }
    
    public String readUriText(Uri uri) throws IOException {
		InputStream is = activity.getContentResolver().openInputStream(uri);
		try {
			return readGzipText(is);
		} finally {
			if (is!=null) {
				is.close();
			}
		}
	}

    public void shareContent(String mimetype, Uri uri, String title, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimetype);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if(body!=null)
        	intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(intent, 0);
        // When no activity accepts the intent, the chooser is not opened and the caller is not
        // told.
        if (!resInfo.isEmpty()){
            activity.startActivity(Intent.createChooser(intent, title));
        }
    }
    
    public Uri writeGzipCache(String cachePath, String filename, String data) throws IOException {
		Uri uri;
		// The separator is added only when missing, so "/cache" and "/cache/" both give
		// "/cache/name".
		if (!cachePath.endsWith("/")) {
			cachePath = cachePath + "/";
		}
		String path = cachePath+filename;
		// The returned Uri is a bare file path with no scheme.
		uri = Uri.parse(path);
		FileOutputStream os = new FileOutputStream(path);
		try {
			// Closing the writer flushes the data and finishes the gzip trailer before os is
			// closed in the outer finally.
			Writer w = new OutputStreamWriter(new GZIPOutputStream(os), "UTF-8");
			try {
				w.write(data);
			} finally {
				w.close();
			}
		} finally {
			os.close();
		}
		return uri;
	}
}
