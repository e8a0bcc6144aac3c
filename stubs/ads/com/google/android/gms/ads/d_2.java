// Stand-in for the ads service's request builder: no ad service is rebuilt here. See README.
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Builds an AdRequest: b(String) adds a test device, a(String) a keyword, a() builds.
 */
public final class d_2 {

	private final Set<String> keywords = new LinkedHashSet<String>();
	private final Set<String> testDevices = new LinkedHashSet<String>();

	public d_2 b(String device) {
		testDevices.add(device);
		return this;
	}

	public d_2 a(String keyword) {
		keywords.add(keyword);
		return this;
	}

	public AdRequest a() {
		return new AdRequest(new LinkedHashSet<String>(keywords), new LinkedHashSet<String>(testDevices));
	}
}
