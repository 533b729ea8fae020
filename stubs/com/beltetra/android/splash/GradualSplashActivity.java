/* Working replacement for the Beltetra splash library (see README). */
package com.beltetra.android.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ImageView;

/** Shows the logo on the background colour, fades it in and out, then starts the next screen. */
public abstract class GradualSplashActivity extends Activity {
	private static final long FADE_MS = 1000;
	private static final long STEP_MS = 50;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ImageView mLogo;
	private long mStartTime;

	private final Runnable mFade = new Runnable() {
		@Override
		public void run() {
			final long gone = SystemClock.uptimeMillis() - GradualSplashActivity.this.mStartTime;
			if (gone >= 2 * FADE_MS) {
				GradualSplashActivity.this.startActivity(GradualSplashActivity.this.getNextIntent());
				GradualSplashActivity.this.finish();
			} else {
				GradualSplashActivity.this.mLogo.setAlpha((gone < FADE_MS ? gone : 2 * FADE_MS - gone) / (float) FADE_MS);
				GradualSplashActivity.this.mHandler.postDelayed(this, STEP_MS);
			}
		}
	};

	protected abstract int getLogoImageResourceId();

	protected abstract Intent getNextIntent();

	protected abstract int getBackgroundColor();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.mLogo = new ImageView(this);
		this.mLogo.setImageResource(this.getLogoImageResourceId());
		this.mLogo.setBackgroundColor(this.getBackgroundColor());
		this.setContentView(this.mLogo);
		this.mStartTime = SystemClock.uptimeMillis();
		this.mFade.run();
	}
}
