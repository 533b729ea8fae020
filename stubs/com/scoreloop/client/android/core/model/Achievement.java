/* Stand-in for the Scoreloop score service (see README): scores and awards are kept in memory on the device. */
package com.scoreloop.client.android.core.model;

public class Achievement {
	private final Award mAward;
	private boolean mAchieved;

	public Achievement(final Award pAward) {
		this.mAward = pAward;
	}

	public Award getAward() {
		return this.mAward;
	}

	public boolean isAchieved() {
		return this.mAchieved;
	}

	public void setAchieved() {
		this.mAchieved = true;
	}
}
