package com.tg.yj.enterprise.activity;

import android.view.MotionEvent;
import android.view.View;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.PersonManager;
import com.tg.yj.sdk.request.PTZControlRequest;

/**
 * Sends a PTZ start command on press and a stop command on release, for the node and channel being
 * played.
 */
class PtzTouchListener implements View.OnTouchListener {

    final PlayVideoActivity playVideoActivity;

    PtzTouchListener(PlayVideoActivity playvideoactivity) {
        super();
        this.playVideoActivity = playvideoactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        PTZControlRequest ptzcontrolrequest = new PTZControlRequest();
        ptzcontrolrequest.setNodeId(playVideoActivity.nid);
        ptzcontrolrequest.setChnId(playVideoActivity.cid);
        // Pick the PTZ command by the pressed direction button
        switch (view.getId())
        {
            case R.id.btn_ptz_left:
                ptzcontrolrequest.setCmd(23);
                break;

            case R.id.btn_ptz_right:
                ptzcontrolrequest.setCmd(24);
                break;

            case R.id.btn_ptz_top:
                ptzcontrolrequest.setCmd(21);
                break;

            case R.id.btn_ptz_bottom:
                ptzcontrolrequest.setCmd(22);
                break;

            // Any view other than the four direction buttons gets command 30.
            default:
                ptzcontrolrequest.setCmd(30);
                break;
        }
        // Move while pressed, stop on release
        switch (motionevent.getAction()) {
            // 0 is ACTION_DOWN and 1 is ACTION_UP; other actions, including moves, send nothing.
            case 0:
                PersonManager.getPersonManager().doStartPTZControl(ptzcontrolrequest, null);
                break;

            case 1:
                PersonManager.getPersonManager().doStopPTZControl(ptzcontrolrequest, null);
                break;
        }
        // Returning false leaves the event to the view, so normal button press handling still
        // runs.
        return false;
    }
}
