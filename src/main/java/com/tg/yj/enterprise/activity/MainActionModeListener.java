/*
 * Forwards the action-mode bar's cancel, delete, select-all and select-none actions to the
 * InfoFragment found under the second tab title.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.view.ActionModePopupBar;

class MainActionModeListener implements ActionModePopupBar.OnPopupModeActionListeners {
    final MainActivity mainActivity;

    MainActionModeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Each action needs an InfoFragment added under tabTitles[1], because findFragmentByTag
     * returns null when no fragment has that tag.
     */
    @Override
    public void doCancel() {
        ((InfoFragment)mainActivity.getSupportFragmentManager().findFragmentByTag(mainActivity.tabTitles[1])).selectAllOrNone(false);
    }

    /**
     * Delete acts only on the items the fragment currently has selected.
     */
    @Override
    public void doDelete() {
        ((InfoFragment)mainActivity.getSupportFragmentManager().findFragmentByTag(mainActivity.tabTitles[1])).delectSelected();
    }

    @Override
    public void doSelectAll() {
        ((InfoFragment)mainActivity.getSupportFragmentManager().findFragmentByTag(mainActivity.tabTitles[1])).selectAllOrNone(true);
    }

    /**
     * Select-none and cancel make the same call, selectAllOrNone(false).
     */
    @Override
    public void doSelectNone() {
        ((InfoFragment)mainActivity.getSupportFragmentManager().findFragmentByTag(mainActivity.tabTitles[1])).selectAllOrNone(false);
    }
}
