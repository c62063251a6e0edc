/*
 * Lays the children side by side, each measured to the group's width, and shows one ad by
 * scrolling the group itself to current * width. onInterceptTouchEvent takes a gesture from the
 * children once it moves sideways past the touch slop. onTouchEvent then drags the ads under the
 * finger, and on release either snaps one ad on or treats the touch as a tap through performClick.
 * snapTo is the one place where current changes and the callback is told; the Scroller it starts
 * is stepped frame by frame in computeScroll.
 */
package com.brinevo.abase.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Ad images side by side, each as wide as the group, one shown at a time. A tap tells the OnAdTap
 * which ad is shown, a horizontal swipe moves to the next or previous ad.
 */
public class AdGroup extends ViewGroup {

	/** Told the index of the ad shown after each move */
	public interface ScrollToScreenCallback {
		public void callback(int index);
	}

	/**
	 * Animates scrollX toward the current ad; its positions are applied in computeScroll.
	 */
	private Scroller scroller;
	private int touchSlop;
	/**
	 * Index of the ad shown; only snapTo assigns it, after clamping.
	 */
	private int current = 0;
	/**
	 * downX is where the gesture began, used for the slop test and the swipe direction; lastX is
	 * the previous move's x, so each move scrolls by its own step.
	 */
	private float downX, lastX;
	private boolean dragging;
	private OnAdTap onAdTap;
	private ScrollToScreenCallback callback;

	public AdGroup(Context context) {
		this(context, null);
	}

	public AdGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnAdTap(OnAdTap onAdTap) {
		this.onAdTap = onAdTap;
	}

	public void setScrollToScreenCallback(ScrollToScreenCallback callback) {
		this.callback = callback;
	}

	public int getCurrent() {
		return current;
	}

	/** Shows the next ad, after the last one the first */
	public void change() {
		// With no children there is nothing to move to. With 3 ads and current 2, the next index
		// is (2 + 1) % 3 = 0.
		if (getChildCount() > 0)
			snapTo((current + 1) % getChildCount());
	}

	private void snapTo(int index) {
		// Clamping keeps a swipe past either end on that end: with current 0, a swipe to the right
		// asks for -1 and gets 0.
		index = Math.max(0, Math.min(index, getChildCount() - 1));
		current = index;
		// The distance runs from where the group is now, which may be part way through a drag.
		int dx = index * getWidth() - getScrollX();
		// Takes 2 ms per pixel, capped at 600 ms. A full 360 px ad gives min(720, 600) = 600 ms; a
		// drag left 180 px short gives 360 ms.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx) * 2, 600));
		// The redraw makes computeScroll run and start stepping the scroller.
		invalidate();
		// The callback fires even when the index is unchanged, for example after a cancel.
		if (callback != null)
			callback.callback(index);
	}

	/** A tap: the OnAdTap opens the ad shown */
	@Override
	public boolean performClick() {
		super.performClick();
		// The tap is reported only when a listener is set and there is at least one ad; the click
		// counts as handled either way.
		if (onAdTap != null && getChildCount() > 0)
			onAdTap.toDetail(current);
		return true;
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset is true while the animation runs; postInvalidate asks for another
		// frame, so this repeats until the snap ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Under an exact height, every child is forced to that height. Otherwise each child
		// follows its own layout height and the group takes the tallest, resolved against the
		// spec.
		boolean exact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
		int max = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exact
					? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
					: getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
			max = Math.max(max, child.getMeasuredHeight());
		}
		setMeasuredDimension(width, exact ? height : resolveSize(max, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		// A new layout, such as after a size change, realigns the group on the current ad, but not
		// while a snap is running, which would otherwise be cut short.
		if (scroller.isFinished())
			scrollTo(current * width, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The method returns true only once the slop is passed, so taps and small moves still
		// reach the children.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = lastX = ev.getX();
			dragging = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - downX) > touchSlop) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A touch during a snap stops the group where it is, so the finger picks the ads up
			// from there.
			if (!scroller.isFinished())
				scroller.abortAnimation();
			downX = lastX = x;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(x - downX) > touchSlop) {
				dragging = true;
				// Stops a parent, such as a vertical list, from taking over the sideways drag.
				if (getParent() != null)
					getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (dragging) {
				// The scroll is held between 0 and (n - 1) * width. A finger moving left from 200
				// to 180 adds lastX - x = 20 to scrollX.
				int max = Math.max(0, (getChildCount() - 1) * getWidth());
				scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) (lastX - x))), 0);
			}
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				if (onAdTap != null)
					onAdTap.onScroll();
				// A drag of any length past the slop moves exactly one ad: leftward (x < downX) to
				// the next ad, otherwise to the previous one, clamped at the ends.
				snapTo(x < downX ? current + 1 : current - 1);
			} else {
				performClick();
			}
			dragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture returns to the ad that was current.
			snapTo(current);
			dragging = false;
			break;
		}
		return true;
	}
}
