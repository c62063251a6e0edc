package com.brinevo.abase.common.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: the adapter's item views of the current item and of visibleItems / 2 items on
 * each side, the current one in the middle between two lines. Dragging moves the items, the
 * current item changing every item height; on release it settles on the item in the middle. A tap
 * on another row moves to it.
 */
public class WheelView extends LinearLayout {
	private WheelViewAdapter adapter;
	private int current = 0;
	private int visibleItems = 5;
	private boolean cyclic;
	private int itemHeight;
	// how far the items are dragged from their place, positive downwards
	private int offset;
	private float downY, lastY;
	private boolean moved;
	private int touchSlop;
	private Paint paint = new Paint();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}
	};

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setWillNotDraw(false);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		paint.setColor(0xFFCCCCCC);
		paint.setStrokeWidth(2);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (adapter != null)
			adapter.unregisterDataSetObserver(observer);
		adapter = viewAdapter;
		if (adapter != null)
			adapter.registerDataSetObserver(observer);
		setCurrentItem(current);
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		rebuild();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return current;
	}

	/** An index past the ends wraps round on a cyclic wheel, else goes to the nearest end */
	public void setCurrentItem(int index) {
		int count = getCount();
		if (count > 0)
			index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
		current = index;
		offset = 0;
		rebuild();
	}

	private int getCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	/** Moves the current item by delta; false at an end of a wheel that is not cyclic */
	private boolean move(int delta) {
		int count = getCount(), index = current + delta;
		if (count == 0 || (!cyclic && (index < 0 || index >= count)))
			return false;
		current = (index % count + count) % count;
		return true;
	}

	/** Lays out the rows again: one more than shown on each side, for the drag */
	private void rebuild() {
		if (adapter == null)
			return;
		int count = getCount(), rows = visibleItems / 2 * 2 + 3;
		View[] old = new View[getChildCount()];
		for (int i = 0; i < old.length; i++)
			old[i] = getChildAt(i);
		removeAllViews();
		for (int r = 0; r < rows; r++) {
			int index = current - rows / 2 + r;
			View convert = r < old.length ? old[r] : null;
			View row;
			if (count > 0 && (cyclic || (index >= 0 && index < count)))
				row = adapter.getItem((index % count + count) % count, convert, this);
			else
				row = adapter.getEmptyItem(convert, this);
			row.setAlpha(index == current ? 1f : 0.4f);
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		updateScroll();
	}

	/** Keeps the current row in the middle, shifted by the drag */
	private void updateScroll() {
		int rows = getChildCount();
		scrollTo(0, rows / 2 * itemHeight + itemHeight / 2 - getHeight() / 2 - offset);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemHeight = getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		updateScroll();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		float top = getScrollY() + (getHeight() - itemHeight) / 2f;
		canvas.drawLine(0, top, getWidth(), top, paint);
		canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || itemHeight == 0)
			return false;
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = y;
			moved = false;
			if (getParent() != null)
				getParent().requestDisallowInterceptTouchEvent(true);
			for (OnWheelScrollListener l : scrollingListeners)
				l.onScrollingStarted(this);
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(y - downY) > touchSlop)
				moved = true;
			offset += (int) (y - lastY);
			lastY = y;
			int old = current;
			while (offset > itemHeight / 2) {
				if (!move(-1)) {
					offset = itemHeight / 2;
					break;
				}
				offset -= itemHeight;
			}
			while (offset < -itemHeight / 2) {
				if (!move(1)) {
					offset = -itemHeight / 2;
					break;
				}
				offset += itemHeight;
			}
			if (old != current)
				rebuild();
			else
				updateScroll();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP)
				move((int) Math.floor((y - (getHeight() - itemHeight) / 2f) / itemHeight));
			offset = 0;
			rebuild();
			for (OnWheelScrollListener l : scrollingListeners)
				l.onScrollingFinished(this);
			break;
		}
		return true;
	}
}
