/*
 * Progress-dialog listener that runs the base handling and then closes the demo playback screen,
 * whatever the error code.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.utils.PDialogListener;

class PlayDemoVodDialogListener extends PDialogListener {
    final PlayDemoVodActivity playDemoVodActivity;

    PlayDemoVodDialogListener (PlayDemoVodActivity playDemoVodActivity) {
        this.playDemoVodActivity = playDemoVodActivity;
    }

    @Override
    public void onPostExecute(int errorCode) {
        super.onPostExecute(errorCode);
        playDemoVodActivity.finish();
    }
}
