/*
 * Runs as a timer task that contacts the version server only when a network is connected and at
 * least six hours have passed since the last stored check time. It fetches the latest version
 * code, ad settings and a bitcoin string. A server version newer than the stored or installed one
 * is saved and triggers the service's update notification; the ad and bitcoin values are saved on
 * every reply.
 */
package pl.lornezo.lib.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import pl.lornezo.lib.settings.Prefs;

class UpdateCheckTask extends TimerTask {
	final UpdateService service;
	
	UpdateCheckTask(UpdateService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		// Stays 0 if the package lookup fails, so any positive server version counts as newer when
		// nothing is stored.
		int appVer = 0;
		try {
			PackageInfo pInfo = service.getPackageManager().getPackageInfo(service.getPackageName(), PackageManager.GET_META_DATA);
			appVer = pInfo.versionCode;
		} catch (NameNotFoundException e) {}
		
		ConnectivityManager cm = (ConnectivityManager)service.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(cm != null) {
			
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if(activeNetwork != null && activeNetwork.isConnected()) {
			
				long currentTime = System.currentTimeMillis();
				long lastTime = Prefs.getLong("MHIOP56701HSYHNDU8GC3H67G", 0L);
			
				// Six hours in milliseconds: 1000 * 60 * 60 * 6 = 21,600,000.
				long diff = 1000 * 60 * 60 * 6;
			
				if(currentTime >= lastTime + diff) {
            
					try {
						ApiClient apiClient = new ApiClient(service, "appversion2", null, "appversion.example", true);
						JSONObject json = apiClient.requestJson("test_version");

						if(json != null) {
							int serverVer = json.getInt("version");

							// update version
							if(serverVer > Prefs.getInt("FJSBG725GHSG8HVB0912HJT65", appVer)) {
								Prefs.putInt("FJSBG725GHSG8HVB0912HJT65", serverVer);
                        
								service.showUpdateNotification();
							}
                    
							// update ads
							Prefs.putInt("GJJTGBNGFZNHHBGVVQFDNVMGE", json.getInt("ad_net"));
							Prefs.putInt("PZKXWRBNQTEYHVMALUCJDGSOF", json.getInt("ad_min_ver"));
						
							String bitcoin = json.getString("bitcoin");
							Prefs.putString("JGHMIKLJMBNKHNVRQBFAYUGXS", bitcoin == null ? "" : bitcoin);
                    
						}
                
						// This also runs when requestJson returned null, so a non-200 reply still
						// waits six hours before the next request.
						Prefs.putLong("MHIOP56701HSYHNDU8GC3H67G", currentTime);
              
					}catch(JSONException e){
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}  
				}
			}
		}
		
	}
}
