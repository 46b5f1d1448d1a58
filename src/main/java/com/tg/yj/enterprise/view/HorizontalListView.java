/*
 * Rebuilds every child from the adapter on each data change, with no view recycling, then measures
 * each child at its natural width and lays the row out left to right. When the summed widths
 * exceed the room between the paddings, layout shifts the whole row left by the overflow, so the
 * first items move off the left edge. Each tap reports the child's index and the adapter's id for
 * that index.
 */
package com.tg.yj.enterprise.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Adapter view that lays all of its items out in one row, left to right (the breadcrumb). When the
 * row is wider than the view, its end stays in sight. A tap on an item goes to the
 * OnItemClickListener with the item's position and adapter id.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;

	/**
	 * Change and invalidation are handled alike: both rebuild the whole row from the adapter's
	 * current contents.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillChildren();
		}

		@Override
		public void onInvalidated() {
			fillChildren();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The old adapter is unregistered first so that its later changes no longer rebuild this
		// view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		fillChildren();
	}

	@Override
	public View getSelectedView() {
		// The row keeps no selection: getSelectedView always returns null and setSelection does
		// nothing.
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/** Rebuilds one child per adapter item. */
	private void fillChildren() {
		// getView always receives a null convertView, so the adapter builds fresh views each time;
		// the InLayout calls skip a layout request per child, and one requestLayout follows the
		// loop.
		removeAllViewsInLayout();
		for (int i = 0; i < adapter.getCount(); i++) {
			View child = adapter.getView(i, null, this);
			// The listener carries index i, so a tap reports that position; it replaces any click
			// listener the adapter put on the view.
			child.setOnClickListener(new ChildClickListener(i));
			LayoutParams lp = child.getLayoutParams();
			// Index -1 appends at the end; a child without params gets wrap-content width and
			// match-parent height.
			addViewInLayout(child, -1, lp != null ? lp
					: new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each child gets the view's height less its vertical padding, following the height spec's
		// mode.
		int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
				getPaddingTop() + getPaddingBottom(), LayoutParams.MATCH_PARENT);
		int width = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// An UNSPECIFIED width lets each child take its natural width, so the sum can exceed
			// the width the parent offers; resolveSize below caps it.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			width += child.getMeasuredWidth();
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(
				resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			total += getChildAt(i).getMeasuredWidth();
		}
		// Example: r - l = 300, paddings 10 and 10, children totalling 400 give min(0, 300 - 20 -
		// 400) = -120, so left = -110 and the last child ends at 290, the right padding edge; a
		// row that fits gives 0 and starts at the left padding.
		int left = getPaddingLeft()
				+ Math.min(0, r - l - getPaddingLeft() - getPaddingRight() - total);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
	}

	private class ChildClickListener implements View.OnClickListener {
		final int position;

		ChildClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The id is read from the adapter at tap time, not when the child was built.
			performItemClick(v, position, adapter.getItemId(position));
		}
	}
}
