/*
 * Menu item handler that closes the main screen's popup menu and then opens the account management
 * screen.
 */
package com.tg.yj.enterprise.activity;

import android.content.Intent;
import android.view.View;

class MainAccountClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainAccountClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed before the new screen is started.
        mainActivity.popWindow.dismiss();
        Intent intent = new Intent(mainActivity, AccountManagementActivity.class);
        mainActivity.startActivity(intent);
    }
}
