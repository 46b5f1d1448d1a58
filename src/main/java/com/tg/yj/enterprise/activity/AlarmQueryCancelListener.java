package com.tg.yj.enterprise.activity;

import android.view.View;

class AlarmQueryCancelListener implements View.OnClickListener {
    final AlarmQueryActivity alarmQueryActivity;

    AlarmQueryCancelListener(AlarmQueryActivity alarmqueryactivity) {
        super();
        this.alarmQueryActivity = alarmqueryactivity;
    }

    @Override
    public void onClick(View view) {
        // Result code 0 is Activity.RESULT_CANCELED, telling the caller the query screen was
        // cancelled.
        alarmQueryActivity.setResult(0);
        alarmQueryActivity.finish();
    }
}
