/*
 * Handles the cancel button of the alarm query screen by closing it and returning a cancelled
 * result to whichever screen started it for a result.
 */
package com.tg.yj.enterprise.activity;

import android.app.Activity;
import android.view.View;

class AlarmQueryCancelListener implements View.OnClickListener {
    final AlarmQueryActivity alarmQueryActivity;

    AlarmQueryCancelListener(AlarmQueryActivity alarmQueryActivity) {
        this.alarmQueryActivity = alarmQueryActivity;
    }

    @Override
    public void onClick(View view) {
        // RESULT_CANCELED tells the caller the query screen was cancelled.
        alarmQueryActivity.setResult(Activity.RESULT_CANCELED);
        // finish() comes after setResult, so the starting screen receives the cancelled code.
        alarmQueryActivity.finish();
    }
}
