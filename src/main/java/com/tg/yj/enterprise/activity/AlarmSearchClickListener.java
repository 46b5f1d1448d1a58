/*
 * Opens the alarm query screen from the main screen's search icon and asks it to query alarm
 * records.
 */
package com.tg.yj.enterprise.activity;

import android.content.Intent;
import android.view.View;

class AlarmSearchClickListener implements View.OnClickListener {
    final MainTabChangeListener tabListener;

    AlarmSearchClickListener(MainTabChangeListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(tabListener.mainActivity, AlarmQueryActivity.class);
        intent.putExtra("requestCode", 1);
        // The "requestCode" extra and the startActivityForResult code are both 1, so the reply
        // reaches the main activity under code 1.
        tabListener.mainActivity.startActivityForResult(intent, 1);
    }
}
