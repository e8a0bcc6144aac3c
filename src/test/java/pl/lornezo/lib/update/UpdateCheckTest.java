/*
 * Tests the update check against a local update server process that starts once for the whole
 * class and stops after it. Each check builds TestVersionService through Robolectric and runs one
 * UpdateCheckTask on the test thread instead of waiting for the timer. It then reads the
 * notifications posted and the Prefs entries the check wrote. Setting the installed versionCode to
 * the listed version is enough to suppress the notification.
 */
package pl.lornezo.lib.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.net.Socket;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import pl.lornezo.lib.StringIds;
import pl.lornezo.lib.settings.Prefs;
import pl.lornezo.shoplist.R;
import pl.lornezo.shoplist.TestVersionService;

/**
 * The update check, against the update server's stand-in, which lists version 2 for this app
 * (versionCode 1).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	/**
	 * Shared by every test in the class; it is started before any of them and destroyed when the
	 * class ends.
	 */
	static Process server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Runs the server source file directly with the java launcher of the running JDK. Standard
		// output is discarded and standard error is passed through for diagnosis.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/update-server/UpdateServer.java")
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		for (int i = 0; i < 150; i++) {
			try (Socket socket = new Socket("127.0.0.1", 443)) {
				return;
			} catch (IOException e) {
				Thread.sleep(200);
			}
		}
		fail("the update server stand-in did not start");
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	/** Runs the service's timer task once and returns the notifications it posted. */
	List<Notification> check() {
		// The service goes only through create, and the task runs directly, so the whole check
		// finishes before the notifications are read.
		TestVersionService service = Robolectric.buildService(TestVersionService.class).create().get();
		new UpdateCheckTask(service).run();
		NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getAllNotifications();
	}

	@Test
	public void newerVersionIsNotifiedAndTheSettingsStored() {
		Application app = RuntimeEnvironment.getApplication();
		// Without any call from the test, the application has already started TestVersionService.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(TestVersionService.class.getName(), started.getComponent().getClassName());

		List<Notification> posted = check();
		// Exactly one notification is expected, with the app name as title and the new-version
		// text. Each Prefs read below uses a default that differs from the expected value, so a
		// passing assertion shows the check wrote it.
		assertEquals(1, posted.size());
		Notification notification = posted.get(0);
		assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(app.getString(StringIds.lib_notification_new_version), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("market://details?id=pl.lornezo.shoplist", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
		assertEquals("1ExampleShopListDonateAddress", Prefs.getString("JGHMIKLJMBNKHNVRQBFAYUGXS", ""));
		assertEquals(1, Prefs.getInt("GJJTGBNGFZNHHBGVVQFDNVMGE", 0));
		assertEquals(1, Prefs.getInt("PZKXWRBNQTEYHVMALUCJDGSOF", 0));
	}

	@Test
	public void sameVersionIsNotNotified() {
		Application app = RuntimeEnvironment.getApplication();
		// Raising the installed versionCode to 2 suppresses the notification, yet the string pref
		// is still written, so settings are stored whether or not an update exists.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		assertTrue(check().isEmpty());
		assertEquals("1ExampleShopListDonateAddress", Prefs.getString("JGHMIKLJMBNKHNVRQBFAYUGXS", ""));
	}

	/** Rules of the update check: a destroyed service leaves no timer running. */
	@Test
	public void destroyedServiceStopsItsTimer() throws Exception {
		// Threads that existed before create are excluded, so only timers made by the service are
		// counted; java.util.Timer names its threads Timer-N by default.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ServiceController<TestVersionService> controller = Robolectric.buildService(TestVersionService.class).create();
		Set<Thread> timers = new HashSet<Thread>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
				timers.add(thread);
			}
		}
		assertEquals(1, timers.size());
		// Destroying the service has to end that timer thread, which join waits up to 5 s for.
		controller.destroy();
		for (Thread timer : timers) {
			timer.join(5000);
			assertFalse(timer.isAlive());
		}
	}
}
