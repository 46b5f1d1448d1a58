/*
 * Copies the chosen spinner row into the activity's recordType.
 */
package com.tg.yj.enterprise.activity;

import android.view.View;
import android.widget.AdapterView;

class HistoryVideoItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final HistoryVideoActivity activity;

	HistoryVideoItemSelectedListener(HistoryVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows are zero-based but recordType is one-based: the first row gives 1 and the third
		// gives 3.
		activity.recordType = position + 1;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
