/* Stand-in for the Scoreloop score service (see README): scores and awards are kept in memory on the device. */
package com.scoreloop.client.android.core.model;

public class Award {
	private final String mIdentifier;

	public Award(final String pIdentifier) {
		this.mIdentifier = pIdentifier;
	}

	public String getIdentifier() {
		return this.mIdentifier;
	}
}
