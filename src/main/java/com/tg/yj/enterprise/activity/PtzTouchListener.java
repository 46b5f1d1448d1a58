/*
 * Touch handler for the PTZ direction buttons. It builds a control request for the node and
 * channel being played, with a command chosen by the button. It starts PTZ movement on press and
 * stops it on release through PersonManager, with no result listener.
 */
package com.tg.yj.enterprise.activity;

import android.view.MotionEvent;
import android.view.View;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.PersonManager;
import com.tg.yj.sdk.request.PTZControlRequest;

class PtzTouchListener implements View.OnTouchListener {

    final PlayVideoActivity playVideoActivity;

    PtzTouchListener(PlayVideoActivity playVideoActivity) {
        this.playVideoActivity = playVideoActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A new request is built on every touch event, so the stop sent on release carries the
        // same command as the start.
        PTZControlRequest request = new PTZControlRequest();
        request.setNodeId(playVideoActivity.nid);
        request.setChnId(playVideoActivity.cid);
        // Pick the PTZ command by the pressed direction button
        switch (view.getId())
        {
            case R.id.btn_ptz_left:
                request.setCmd(23);
                break;

            case R.id.btn_ptz_right:
                request.setCmd(24);
                break;

            case R.id.btn_ptz_top:
                request.setCmd(21);
                break;

            case R.id.btn_ptz_bottom:
                request.setCmd(22);
                break;

            // Any view other than the four direction buttons gets command 30.
            default:
                request.setCmd(30);
                break;
        }
        // Move while pressed, stop on release
        switch (event.getAction()) {
            // Other actions, including moves, send nothing.
            case MotionEvent.ACTION_DOWN:
                PersonManager.getPersonManager().doStartPTZControl(request, null);
                break;

            case MotionEvent.ACTION_UP:
                PersonManager.getPersonManager().doStopPTZControl(request, null);
                break;
        }
        // Returning false leaves the event to the view's own touch handling as well.
        return false;
    }
}
