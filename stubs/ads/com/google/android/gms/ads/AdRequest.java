// Stand-in for the ads service's request: no ad service is rebuilt here. See README.
package com.google.android.gms.ads;

import java.util.Set;

/**
 * What an AdView asks for: the keywords and the test devices that d_2 collected.
 */
public final class AdRequest {

	/** The device id that the emulator reports. */
	public static final String a = "emulator";

	final Set<String> keywords;
	final Set<String> testDevices;

	AdRequest(Set<String> keywords, Set<String> testDevices) {
		this.keywords = keywords;
		this.testDevices = testDevices;
	}
}
