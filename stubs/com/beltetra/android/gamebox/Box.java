/* Stand-in for the Beltetra game-box library (see README): no network. */
package com.beltetra.android.gamebox;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The collection screen: names the game that opened it. */
public class Box extends Activity {
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final TextView text = new TextView(this);
		text.setText("More games (opened from " + this.getIntent().getStringExtra("packageName") + ")");
		this.setContentView(text);
	}
}
