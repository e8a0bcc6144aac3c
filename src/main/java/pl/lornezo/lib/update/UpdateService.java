/*
 * A started Service that, on creation, schedules UpdateCheckTask on a Timer to run one minute
 * later and every five minutes after that. It also looks up the host app's app_name string and
 * icon drawable for notifications. showUpdateNotification, called by the task, posts a
 * notification that opens the app's market page.
 */
package pl.lornezo.lib.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import java.util.Timer;

import pl.lornezo.lib.StringIds;

public class UpdateService extends Service {
	/**
	 * Static, so it is shared by all instances; onCreate sets it and onDestroy clears it.
	 */
	public static boolean running = false;
	
	private Timer timer = null;
	
	/**
	 * Stays 0 if no drawable named icon exists, because getIdentifier returns 0 when nothing
	 * matches.
	 */
	int iconRes = 0;
	String appName;
	
	final void showUpdateNotification() {
		String text = getText(StringIds.lib_notification_new_version).toString();
		String title = appName;
		
		
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification notification = new Notification();    
	
		notification.icon = iconRes;
		notification.tickerText = text;
		
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
		notificationIntent.setData(uri);
		
		PendingIntent pendingNotificationIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

		notification.setLatestEventInfo(this, title, text, pendingNotificationIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.number = 0;
		
		
		// Uses the fixed id 1, so a new notification replaces the previous one rather than
		// stacking.
		notificationManager.notify(1, notification);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		running = true;
	
		// update timer
		timer = new Timer();
    	// The first run comes after 60,000 ms, then every 300,000 ms; the six-hour rule inside the
    	// task decides when a request is actually made.
    	long delay = 1000 * 60;
    	long period = delay * 5;
		timer.schedule(new UpdateCheckTask(this), delay, period );
		
		appName = "";
		int stringId = getResources().getIdentifier("app_name", "string", "" + getPackageName());
		if(stringId > 0) {
			appName = getResources().getString(stringId);
		}
		iconRes = getResources().getIdentifier("icon", "drawable", "" + getPackageName());
	}

	@Override
	public void onDestroy() {
		running = false;
		// Cancelling stops further runs, though a run already in progress still completes.
		timer.cancel();

		super.onDestroy();
	}
	
	

}
