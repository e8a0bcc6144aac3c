// Stand-in for the ads service's request: no ad service is rebuilt here. See README.
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What an AdView asks for: the keywords and the test devices that its Builder collected.
 */
public final class AdRequest {

	/** The device id that the emulator reports. */
	public static final String DEVICE_ID_EMULATOR = "emulator";

	/**
	 * These are stored but never read by this stub's AdView, whereas the real library sends them
	 * with the ad request.
	 */
	final Set<String> keywords;
	final Set<String> testDevices;

	AdRequest(Set<String> keywords, Set<String> testDevices) {
		this.keywords = keywords;
		this.testDevices = testDevices;
	}

	public static final class Builder {

		private final Set<String> keywords = new LinkedHashSet<String>();
		private final Set<String> testDevices = new LinkedHashSet<String>();

		public Builder addTestDevice(String device) {
			testDevices.add(device);
			return this;
		}

		public Builder addKeyword(String keyword) {
			keywords.add(keyword);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new LinkedHashSet<String>(keywords), new LinkedHashSet<String>(testDevices));
		}
	}
}
