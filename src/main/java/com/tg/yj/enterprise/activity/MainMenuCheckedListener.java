package com.tg.yj.enterprise.activity;

import android.widget.CompoundButton;

class MainMenuCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity mainActivity;

    MainMenuCheckedListener(MainActivity mainactivity1) {
        super();
        this.mainActivity = mainactivity1;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // Only checking opens the popup below the title; unchecking does nothing here, and
        // dismissing the popup unchecks the box.
        if (flag) {
            mainActivity.popWindow.showAsDropDown(mainActivity.titleCheckBox);
        }
    }
}
