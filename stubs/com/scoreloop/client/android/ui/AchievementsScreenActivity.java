/* Stand-in for the Scoreloop score service (see README): scores and awards are kept in memory on the device. */
package com.scoreloop.client.android.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.scoreloop.client.android.core.model.Achievement;

import java.util.ArrayList;

/** Lists the awards achieved so far. */
public class AchievementsScreenActivity extends ListActivity {
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final ArrayList<String> awarded = new ArrayList<String>();
		for (final Achievement achievement : ScoreloopManagerSingleton.get().getAchievements()) {
			if (achievement.isAchieved()) {
				awarded.add(achievement.getAward().getIdentifier());
			}
		}
		this.setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, awarded));
	}
}
