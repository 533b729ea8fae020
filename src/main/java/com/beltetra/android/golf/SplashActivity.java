/*
 * Splash screen that shows the logo on black and then opens GameActivity. Before it leaves, it
 * sets ISWIFI and starts the GameBox request, but only when the network is Wi-Fi.
 */
package com.beltetra.android.golf;

import android.content.Intent;
import android.graphics.Color;

import com.beltetra.android.gamebox.GameBox;
import com.beltetra.android.splash.GradualSplashActivity;

/**
 * 程序开始
 *
 */
public class SplashActivity extends GradualSplashActivity {
	
	//wifi状态
	public static boolean ISWIFI = false;
	
	@Override
	protected int getLogoImageResourceId() {
		return R.drawable.logo;
	}
	

	@Override
	protected Intent getNextIntent() {
		GameBox gamebox = new GameBox(this, "golf");
		boolean iswifi = gamebox.checkNetServiceIsWIFI(this.getApplicationContext());
		if (iswifi) {
			ISWIFI = true;
			// Running the runnable on a new thread keeps it from holding up the switch to the
			// game.
			new Thread(gamebox.requestRunnable).start();
		}
		return new Intent(this, GameActivity.class);
	}
	
	@Override
	protected int getBackgroundColor() {
		return Color.BLACK;
	}

}
