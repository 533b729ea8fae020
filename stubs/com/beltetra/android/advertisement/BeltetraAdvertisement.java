/* Stand-in for the Beltetra advertisement library (see README): no network, a request shows a plain placeholder. */
package com.beltetra.android.advertisement;

import android.app.Activity;
import android.view.View;

public class BeltetraAdvertisement {
	private final Activity mActivity;
	private BeltetraAdView mAdView;
	private BeltetraLocalAdView mLocalAdView;

	/** Runs on its own thread; the views are changed on the UI thread. */
	public final Runnable requestRunnable = new Runnable() {
		@Override
		public void run() {
			BeltetraAdvertisement.this.mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					show(BeltetraAdvertisement.this.mAdView, "Ad");
					show(BeltetraAdvertisement.this.mLocalAdView, "More games");
				}
			});
		}
	};

	public BeltetraAdvertisement(final Activity pActivity, final String pPreferenceName) {
		this.mActivity = pActivity;
	}

	public void setBeltetraAdView(final Activity pActivity, final BeltetraAdView pAdView, final BeltetraLocalAdView pLocalAdView) {
		this.mAdView = pAdView;
		this.mLocalAdView = pLocalAdView;
	}

	private static void show(final android.widget.TextView pView, final String pText) {
		if (pView != null) {
			pView.setText(pText);
			pView.setVisibility(View.VISIBLE);
		}
	}
}
