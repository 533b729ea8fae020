/* Stand-in for the Scoreloop score service (see README): scores and awards are kept in memory on the device. */
package com.scoreloop.client.android.ui;

import android.content.Context;

public class ScoreloopManagerSingleton {
	private static ScoreloopManager sManager;

	/** Called once by the application when it is created. */
	public static void init(final Context pContext) {
		sManager = new ScoreloopManager(pContext.getApplicationContext());
	}

	public static ScoreloopManager get() {
		if (sManager == null) {
			throw new IllegalStateException("ScoreloopManagerSingleton.init was not called");
		}
		return sManager;
	}
}
