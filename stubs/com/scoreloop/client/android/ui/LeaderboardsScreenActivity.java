/* Stand-in for the Scoreloop score service (see README): scores and awards are kept in memory on the device. */
package com.scoreloop.client.android.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

/** The scores of the mode in the "mode" extra, best first; Play asks the game to start that mode. */
public class LeaderboardsScreenActivity extends ListActivity {
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final int mode = this.getIntent().getIntExtra("mode", 0);
		final LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final Button play = new Button(this);
		play.setText("Play");
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View pView) {
				ScoreloopManagerSingleton.get().startGamePlay(mode);
				LeaderboardsScreenActivity.this.finish();
			}
		});
		layout.addView(play);
		final ListView list = new ListView(this);
		list.setId(android.R.id.list);
		layout.addView(list);
		this.setContentView(layout);
		this.setListAdapter(new ArrayAdapter<Double>(this, android.R.layout.simple_list_item_1, ScoreloopManagerSingleton.get().getScores(mode)));
	}
}
