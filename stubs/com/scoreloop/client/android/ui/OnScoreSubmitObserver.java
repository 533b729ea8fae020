/* Stand-in for the Scoreloop score service (see README): scores and awards are kept in memory on the device. */
package com.scoreloop.client.android.ui;

public interface OnScoreSubmitObserver {
	/** pStatus is ScoreloopManager.STATUS_SUCCESS when pError is null. */
	void onScoreSubmit(int pStatus, Exception pError);
}
