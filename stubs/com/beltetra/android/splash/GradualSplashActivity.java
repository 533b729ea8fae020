/* Working replacement for the Beltetra splash library (see README). */
package com.beltetra.android.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

/** Shows the logo on the background colour, fades it in and out, then starts the next screen. */
public abstract class GradualSplashActivity extends Activity {
	private static final long FADE_MS = 1000;

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	protected abstract int getLogoImageResourceId();

	protected abstract Intent getNextIntent();

	protected abstract int getBackgroundColor();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final ImageView logo = new ImageView(this);
		logo.setImageResource(this.getLogoImageResourceId());
		logo.setBackgroundColor(this.getBackgroundColor());
		this.setContentView(logo);
		final AlphaAnimation fade = new AlphaAnimation(0, 1);
		fade.setDuration(FADE_MS);
		fade.setRepeatMode(AlphaAnimation.REVERSE);
		fade.setRepeatCount(1);
		logo.startAnimation(fade);
		this.mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				GradualSplashActivity.this.startActivity(GradualSplashActivity.this.getNextIntent());
				GradualSplashActivity.this.finish();
			}
		}, 2 * FADE_MS);
	}
}
