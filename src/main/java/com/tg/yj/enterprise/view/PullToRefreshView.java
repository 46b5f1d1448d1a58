package com.tg.yj.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tg.yj.enterprise.R;

/**
 * Vertical layout around a list (AdapterView). Pulling the list down while it shows its top calls
 * the header listener, pulling it up while it shows its end calls the footer listener, once the
 * pull is longer than the header or footer. onHeaderRefreshComplete / onFooterRefreshComplete hide
 * them again. An edge without a listener does not pull. The header sits above the top (negative
 * top margin) and the footer below the list while idle.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	private TextView headerView;
	private TextView footerView;
	private final int headerHeight;
	private final int touchSlop;
	private AdapterView<?> adapterView;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private int downY;
	private int pullState = PULL_NONE;
	private boolean refreshing;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				adapterView = (AdapterView<?>) getChildAt(i);
			}
		}
		headerView = createEdgeView(R.string.view_ptr_pull_down);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		lp.topMargin = -headerHeight;
		addView(headerView, 0, lp);
		footerView = createEdgeView(R.string.view_ptr_pull_up);
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
	}

	private TextView createEdgeView(int text) {
		TextView view = new TextView(getContext());
		view.setGravity(Gravity.CENTER);
		view.setText(text);
		return view;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = (int) e.getY();
			pullState = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			return startPull((int) e.getY() - downY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int dy = (int) e.getY() - downY;
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (pullState == PULL_NONE && !startPull(dy)) {
				break;
			}
			// The content follows the finger, header or footer coming into sight.
			setHeaderTopMargin(-headerHeight
					+ (pullState == PULL_DOWN ? Math.max(0, dy) : Math.min(0, dy)));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pullState == PULL_DOWN && dy > headerHeight) {
				refreshing = true;
				setHeaderTopMargin(0);
				headerView.setText(R.string.view_ptr_loading);
				headerListener.onHeaderRefresh(this);
			} else if (pullState == PULL_UP && -dy > headerHeight) {
				refreshing = true;
				setHeaderTopMargin(-2 * headerHeight);
				footerView.setText(R.string.view_ptr_loading);
				footerListener.onFooterRefresh(this);
			} else if (!refreshing) {
				setHeaderTopMargin(-headerHeight);
			}
			pullState = PULL_NONE;
			break;
		}
		// Touches no child took (an empty list) still drive the pull.
		return true;
	}

	/** Starts a pull for a move of dy from the down point, if that edge of the list allows it. */
	private boolean startPull(int dy) {
		if (refreshing || Math.abs(dy) < touchSlop) {
			return false;
		}
		if (dy > 0 && headerListener != null && isListAtTop()) {
			pullState = PULL_DOWN;
		} else if (dy < 0 && footerListener != null && isListAtBottom()) {
			pullState = PULL_UP;
		}
		return pullState != PULL_NONE;
	}

	private boolean isListAtTop() {
		View child = adapterView.getChildAt(0);
		return child == null || (adapterView.getFirstVisiblePosition() == 0
				&& child.getTop() >= adapterView.getPaddingTop());
	}

	private boolean isListAtBottom() {
		View child = adapterView.getChildAt(adapterView.getChildCount() - 1);
		return child == null || (adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
				&& child.getBottom() <= adapterView.getHeight() - adapterView.getPaddingBottom());
	}

	private void setHeaderTopMargin(int margin) {
		LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
		lp.topMargin = margin;
		headerView.setLayoutParams(lp);
	}

	public void onHeaderRefreshComplete() {
		refreshing = false;
		setHeaderTopMargin(-headerHeight);
		headerView.setText(R.string.view_ptr_pull_down);
	}

	public void onFooterRefreshComplete() {
		refreshing = false;
		setHeaderTopMargin(-headerHeight);
		footerView.setText(R.string.view_ptr_pull_up);
	}
}
