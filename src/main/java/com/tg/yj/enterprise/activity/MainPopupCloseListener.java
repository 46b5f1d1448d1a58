/*
 * Click handler that only dismisses the main screen's popup menu.
 */
package com.tg.yj.enterprise.activity;

import android.view.View;

class MainPopupCloseListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainPopupCloseListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.popWindow.dismiss();
    }
}
