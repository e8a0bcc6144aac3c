/*
 * Posts a JSON bundle of device details to a PHP endpoint and returns the parsed JSON reply. The
 * constructor fills params once; requestJson calls sendPost, which sends params as api_param with
 * a signature as api_key. It hands back the response stream only on HTTP 200, so requestJson
 * returns null for any other status.
 */
package pl.lornezo.lib.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import pl.lornezo.lib.settings.ApiSigner;

public class ApiClient {
	private final Context context;
	private final String appCode;
	/**
	 * This field may be null; in that case the signature covers the JSON text alone.
	 */
	private final String secret;
	private final String host;
	private final boolean secure;
	/**
	 * Built once in the constructor and reused for every request, so each call sends the same
	 * package, device id and version fields.
	 */
	private final JSONObject params;
	
	public ApiClient(Context context, String appCode, String secret, String host, boolean secure) throws JSONException {
		this.context = context;
		this.appCode = appCode;
		this.secret = secret;
		this.host = host;
		this.secure = secure;
		this.params = new JSONObject();
		
		addDeviceParams();
		
		// wywolanie &kontroler/akcja.php ( + params )
	}
	
	private void addDeviceParams() throws JSONException {
		String pkg = context.getPackageName();

		// Stays empty if the package lookup fails, so the server receives an empty api_verapp
		// value rather than a missing key.
		String ver = "";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_META_DATA);
			ver = Integer.valueOf(pInfo.versionCode).toString();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		String devid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		
		params.put("api_pkg", pkg);
		params.put("api_devid", devid);
		params.put("api_verapp", ver);
	}
	
	private InputStream sendPost(String request) throws IOException {
		// open
		URL url = new URL("" + (secure ? "https" : "http") + "://" + host + "/" + appCode + "/" + request + ".php");
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		// request
		connection.setRequestProperty("Accept-Charset", "utf-8");
		connection.setRequestProperty("Accept", "application/json");
		connection.setRequestProperty("User-Agent", "" + context.getPackageName());
		connection.setRequestProperty("Host", host);
		// connection
	    connection.setUseCaches(false);
	    connection.setDoInput(true);
	    connection.setDoOutput(true); //Triggers POST.
		// write
		connection.setRequestMethod("POST");
	    // Redirects are not followed, so a 3xx reply fails the 200 check below and yields null.
	    connection.setInstanceFollowRedirects(false); 
	    String strParams = params.toString();
	    String msg = "";
	    msg = msg.concat("api_param=").concat(URLEncoder.encode(strParams, "UTF-8"));

	    // The key is ApiSigner.sign applied to the exact JSON text sent in api_param, followed by
	    // the secret when one is set.
	    String key = strParams;
	    if(secret != null) {key = key.concat(secret);} 
	    key = ApiSigner.sign(key);

	    msg = msg.concat("&api_key=").concat(URLEncoder.encode(key, "UTF-8"));
	    DataOutputStream wr = new DataOutputStream(connection.getOutputStream ());
	    wr.writeBytes(msg);
	    wr.flush();
	    wr.close();
	    
	    // read
		connection.connect();

		// Any other status returns null without reading the error stream; an IOException from the
		// connection propagates to the caller.
		if(connection.getResponseCode() == 200) return connection.getInputStream();
		
		return null;
	}

	public JSONObject requestJson(String connName) throws IOException, JSONException {
		InputStream stream = sendPost(connName);
		
		if(stream != null) {
	        InputStreamReader is = new InputStreamReader(stream, "UTF-8");
	        BufferedReader reader = new BufferedReader(is);
	        StringBuilder sb = new StringBuilder();
	        String line = null;
			while ((line = reader.readLine()) != null) {
				// readLine drops line endings, so each line gets a newline added back; the JSON
				// parser ignores that whitespace.
				sb.append(line + "\n");
			}
			String jsonStr = sb.toString();

			// parse json
			return new JSONObject(jsonStr);
		}
		
		return null;
	}
}
