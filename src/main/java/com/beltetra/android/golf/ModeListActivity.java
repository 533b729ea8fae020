/*
 * Lists one row per entry of the modes string array and, when a row is tapped, finishes with that
 * row's position plus one as the result code.
 */
package com.beltetra.android.golf;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 选择游戏：六种玩法，返回 1-6（模式 1、2、3 各单副，再各双副），返回键返回 0
 */
public class ModeListActivity extends ListActivity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.modes)));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Position 5, the sixth row, returns 6.
		setResult(position + 1);
		finish();
	}
}
