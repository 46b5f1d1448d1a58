/*
 * Handles the search button of the alarm query screen. It checks that both ends of the chosen
 * period are set. If so, it stores a new progress-dialog listener on the activity and starts the
 * query that the activity's request code selects, passing that listener along.
 */
package com.tg.yj.enterprise.activity;

import android.text.TextUtils;
import android.view.View;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.ToolUtils;

class AlarmQuerySearchListener implements View.OnClickListener {
    final AlarmQueryActivity alarmQueryActivity;

    AlarmQuerySearchListener (AlarmQueryActivity alarmQueryActivity) {
        this.alarmQueryActivity = alarmQueryActivity;
    }

    @Override
    public void onClick(View view) {
        // An empty or null start or end time stops here with a tip, and no listener is created.
        if (TextUtils.isEmpty(alarmQueryActivity.startTime) || TextUtils.isEmpty(alarmQueryActivity.endTime)) {
            ToolUtils.showTip(alarmQueryActivity, R.string.tip_select_period);
            return;
        } else {
            // The listener is stored on the activity before either query runs, and the same object
            // is then passed to the query.
            alarmQueryActivity.dialogListener = new ProgressDialogListener(this, alarmQueryActivity);
            // Request code 1 queries alarm records and 4 the cloud storage; any other code only
            // creates the listener.
            switch (alarmQueryActivity.requestCode) {
                case 1:
                    alarmQueryActivity.queryAlarmRecords(alarmQueryActivity.dialogListener);
                    break;
                case 4:
                    alarmQueryActivity.queryCloudStorage(alarmQueryActivity.dialogListener);
                    break;
            }
            return;
        }
    }
}
