/*
 * When the popup menu is dismissed, it unchecks the title checkbox, so the next check opens the
 * menu again.
 */
package com.tg.yj.enterprise.activity;

import android.widget.PopupWindow;

class MainPopupDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity mainActivity;

    MainPopupDismissListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDismiss() {
        mainActivity.titleCheckBox.setChecked(false);
    }
}
