/* Stand-in for the Scoreloop score service (see README): scores and awards are kept in memory on the device. */
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Shows the score that was submitted last. */
public class ShowResultOverlayActivity extends Activity {
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final TextView text = new TextView(this);
		final Double score = ScoreloopManagerSingleton.get().getLastScore();
		text.setText(score == null ? "No score submitted" : "Score submitted: " + score.longValue());
		this.setContentView(text);
	}
}
