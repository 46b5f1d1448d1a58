/*
 * Lets the user drag the PTZ menu around the play screen and keeps it where it is dropped.
 * ACTION_DOWN stores the raw touch point on the activity. Each ACTION_MOVE shifts the menu by the
 * change since that point, limited per axis to the screen. ACTION_UP saves the final left and top
 * through helper and makes them layout margins, so the position survives the next layout pass.
 */
package com.tg.yj.enterprise.activity;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.LogUtil;

/**
 * Lets the PTZ menu be dragged. The last touch point is kept in lastTouchX (x) and
 * lastTouchY (y) between events.
 */
class PtzMenuDragListener implements View.OnTouchListener {
    final PlayVideoActivity playVideoActivity;

    PtzMenuDragListener(PlayVideoActivity playVideoActivity) {
        this.playVideoActivity = playVideoActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the PTZ menu view is handled; touches on any other view are consumed with true and
        // ignored.
        if (view.getId() != R.id.rl_ptz_menu) {
            return true;
        }

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                LogUtil.i("\u624b\u6307\u6309\u4e0b");
                // Raw coordinates are relative to the screen, so they stay valid while the menu
                // itself moves under the finger.
                playVideoActivity.lastTouchX = (int)event.getRawX();
                playVideoActivity.lastTouchY = (int)event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                LogUtil.i("\u624b\u6307\u79bb\u5f00\u5c4f\u5e55");
                int lastX = playVideoActivity.ptzMenu.getLeft();
                int lastY = playVideoActivity.ptzMenu.getTop();
                // The dropped position is stored under the keys lasty and lastx before the margins
                // are set.
                playVideoActivity.helper.put("lasty", lastY);
                playVideoActivity.helper.put("lastx", lastX);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)playVideoActivity.ptzMenu.getLayoutParams();
                // CENTER_IN_PARENT is removed because otherwise the menu snaps back to the centre
                // despite the margins.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                int orientation = playVideoActivity.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    layoutParams.leftMargin = lastY;
                    layoutParams.topMargin = lastX;

                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutParams.leftMargin = lastX;
                    layoutParams.topMargin = lastY;

                }
                layoutParams.leftMargin = lastX;
                layoutParams.topMargin = lastY;
                LogUtil.i("ptz Margin " + layoutParams.leftMargin + "-----" + layoutParams.topMargin);
                // Setting the params requests a new layout, which places the menu by these margins
                // rather than by the bounds given to layout() during the drag.
                playVideoActivity.ptzMenu.setLayoutParams(layoutParams);
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtil.i("\u624b\u6307\u79fb\u52a8");
                int x = (int)event.getRawX();
                int y = (int)event.getRawY();
                // Example: a last point of (100, 200) and a current point of (130, 190) give dx 30
                // and dy -10.
                int dx = x - playVideoActivity.lastTouchX;
                int dy = y - playVideoActivity.lastTouchY;
                int left = playVideoActivity.ptzMenu.getLeft();
                int right = playVideoActivity.ptzMenu.getRight();
                int top = playVideoActivity.ptzMenu.getTop();
                int bottom = playVideoActivity.ptzMenu.getBottom();
                // Keep the menu inside the screen while dragging
                if (left + dx > 0 && right + dx < playVideoActivity.screenWidth) {
                    left += dx;
                    right += dx;
                }
                // Each axis is tested separately, so a move blocked at a side edge can still move
                // vertically. The tests are strict: with screenHeight 1920 and statusBarHeight 60,
                // bottom + dy must stay below 1860.
                if (top + dy > 0 && bottom + dy + playVideoActivity.statusBarHeight < playVideoActivity.screenHeight) {
                    top += dy;
                    bottom += dy;
                }
                // layout() moves the view at once without changing its layout params.
                playVideoActivity.ptzMenu.layout(left, top, right, bottom);
                // The last point is updated even when the move was blocked, so a blocked drag
                // builds up no offset that jumps later.
                playVideoActivity.lastTouchX = (int)event.getRawX();
                playVideoActivity.lastTouchY = (int)event.getRawY();
                break;

        }
        // Returning true, ACTION_DOWN included, keeps the following MOVE and UP events coming to
        // this listener.
        return true;
    }
}
