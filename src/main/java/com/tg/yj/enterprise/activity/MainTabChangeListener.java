/*
 * Updates the main screen's title bar when the tab changes. The first tab shows the camera title,
 * hides the right icon and gives the service back the main callback. The second tab shows the
 * alarm title and a search icon that opens the alarm query.
 */
package com.tg.yj.enterprise.activity;

import android.view.View;
import android.widget.TabHost;

import com.tg.yj.enterprise.R;

class MainTabChangeListener implements TabHost.OnTabChangeListener {
    final MainActivity mainActivity;

    MainTabChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Tab IDs are compared with the tabTitles entries, and any other ID changes nothing.
        if (tabId.equals(mainActivity.tabTitles[0])) {
            mainActivity.titleText.setText(mainActivity.getString(R.string.camera));
            mainActivity.rightImage.setVisibility(View.GONE);
            // The alarm tab's query takes over the service's callback: the camera tab's replies
            // come back to the main screen's.
            mainActivity.msgService.setCallback(mainActivity.mainCallback);
        } else if (tabId.equals(mainActivity.tabTitles[1])) {
            mainActivity.titleText.setText(mainActivity.getString(R.string.alarm));
            mainActivity.rightImage.setVisibility(View.VISIBLE);
            mainActivity.rightImage.setImageResource(R.drawable.selector_btn_search);
            // A new click listener is set each time the alarm tab is selected, and it replaces the
            // previous one.
            mainActivity.rightImage.setOnClickListener(new AlarmSearchClickListener(this));
        }
    }
}
