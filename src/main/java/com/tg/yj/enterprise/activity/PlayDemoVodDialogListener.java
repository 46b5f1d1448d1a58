package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.utils.PDialogListener;

class PlayDemoVodDialogListener extends PDialogListener {
    final PlayDemoVodActivity playDemoVodActivity;

    PlayDemoVodDialogListener (PlayDemoVodActivity playdemovodactivity) {
        super();
        this.playDemoVodActivity = playdemovodactivity;
    }

    @Override
    public void onPostExecute(int i) {
        // The demo screen closes after base handling, whatever result code comes back.
        super.onPostExecute(i);
        playDemoVodActivity.finish();
    }
}
