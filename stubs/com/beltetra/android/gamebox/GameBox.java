/* Stand-in for the Beltetra game-box library (see README): no network. */
package com.beltetra.android.gamebox;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class GameBox {
	public static final String PREFERENCE_NAME = "gamebox";

	private final Context mContext;
	private final String mName;

	/** Records when this game last asked for the game list; nothing is fetched. */
	public final Runnable requestRunnable = new Runnable() {
		@Override
		public void run() {
			GameBox.this.mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putLong(GameBox.this.mName, System.currentTimeMillis()).commit();
		}
	};

	public GameBox(final Context pContext, final String pName) {
		this.mContext = pContext.getApplicationContext();
		this.mName = pName;
	}

	/** True when the active network is a connected wifi network. */
	public boolean checkNetServiceIsWIFI(final Context pContext) {
		final ConnectivityManager manager = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
