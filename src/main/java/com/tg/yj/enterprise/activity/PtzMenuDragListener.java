package com.tg.yj.enterprise.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.LogUtil;

/**
 * Lets the PTZ menu be dragged. The last touch point is kept in savedSeekPosition (x) and
 * savedSeekDuration (y) between events.
 */
class PtzMenuDragListener implements View.OnTouchListener {
    final PlayVideoActivity playVideoActivity;

    PtzMenuDragListener(PlayVideoActivity playvideoactivity) {
        super();
        this.playVideoActivity = playvideoactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Events from other views are consumed and ignored.
        if (view.getId() != R.id.rl_ptz_menu) {
            return true;
        }

        switch (motionevent.getAction())
        {
            // ACTION_DOWN: the raw screen point becomes the drag origin.
            case 0:
                LogUtil.i("\u624b\u6307\u6309\u4e0b");
                playVideoActivity.savedSeekPosition = (int)motionevent.getRawX();
                playVideoActivity.savedSeekDuration = (int)motionevent.getRawY();
                break;

            // ACTION_UP: the final position is saved as lastx and lasty and turned into margins,
            // so it survives the next layout pass.
            case 1:
                LogUtil.i("\u624b\u6307\u79bb\u5f00\u5c4f\u5e55");
                int i = playVideoActivity.ptzMenu.getLeft();
                int j = playVideoActivity.ptzMenu.getTop();
                playVideoActivity.helper.put("lasty", j);
                playVideoActivity.helper.put("lastx", i);
                RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)playVideoActivity.ptzMenu.getLayoutParams();
                // Rule 13 is CENTER_IN_PARENT; it is removed because otherwise the menu snaps back
                // to the centre despite the margins.
                layoutparams.addRule(13, 0);
                int k = playVideoActivity.getResources().getConfiguration().orientation;
                if (k == 2) {
                    layoutparams.leftMargin = j;
                    layoutparams.topMargin = i;

                } else if (k == 1) {
                    layoutparams.leftMargin = i;
                    layoutparams.topMargin = j;

                }
                layoutparams.leftMargin = i;
                layoutparams.topMargin = j;
                LogUtil.i((new StringBuilder()).append("ptz Margin ").append(layoutparams.leftMargin).append("-----").append(layoutparams.topMargin).toString());
                playVideoActivity.ptzMenu.setLayoutParams(layoutparams);
                break;
            // ACTION_MOVE: the menu shifts by the movement since the last event. For example, last
            // x 100 and now 130 give dx 30, so left 50 becomes 80 if right plus 30 stays under
            // screenWidth.
            case 2:
                LogUtil.i("\u624b\u6307\u79fb\u52a8");
                int l = (int)motionevent.getRawX();
                int i1 = (int)motionevent.getRawY();
                int j1 = l - playVideoActivity.savedSeekPosition;
                int k1 = i1 - playVideoActivity.savedSeekDuration;
                int l1 = playVideoActivity.ptzMenu.getLeft();
                int i2 = playVideoActivity.ptzMenu.getRight();
                int j2 = playVideoActivity.ptzMenu.getTop();
                int k2 = playVideoActivity.ptzMenu.getBottom();
                // Keep the menu inside the screen while dragging
                if (l1 + j1 > 0 && i2 + j1 < playVideoActivity.screenWidth) {
                    l1 += j1;
                    i2 += j1;
                }
                // Each axis is checked on its own, so the menu can still slide along an edge. The
                // vertical limit also counts statusBarHeight.
                if (j2 + k1 > 0 && k2 + k1 + playVideoActivity.statusBarHeight < playVideoActivity.screenHeight) {
                    j2 += k1;
                    k2 += k1;
                }
                playVideoActivity.ptzMenu.layout(l1, j2, i2, k2);
                // The origin moves to the current point, so each move applies only the new delta.
                playVideoActivity.savedSeekPosition = (int)motionevent.getRawX();
                playVideoActivity.savedSeekDuration = (int)motionevent.getRawY();
                break;

        }
        return true;
    }
}
