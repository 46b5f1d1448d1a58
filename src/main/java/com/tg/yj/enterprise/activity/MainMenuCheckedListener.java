/*
 * Opens the main screen's popup menu below the title checkbox when the box becomes checked.
 */
package com.tg.yj.enterprise.activity;

import android.widget.CompoundButton;

class MainMenuCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity mainActivity;

    MainMenuCheckedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the box does nothing here; the popup is not closed by this listener.
        if (isChecked) {
            mainActivity.popWindow.showAsDropDown(mainActivity.titleCheckBox);
        }
    }
}
