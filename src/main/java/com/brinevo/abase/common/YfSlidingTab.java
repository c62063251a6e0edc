/*
 * Keeps a LinearLayout of TextView tabs, built from the pager adapter's page titles, inside a
 * scroll view. setViewPager installs a page listener and builds the tabs. Page scrolling stores
 * position and offset for onDraw, and page selection recolours the tabs and centres the chosen
 * one. onDraw draws an underline across the strip and an indicator bar under the current tab that
 * slides toward the next one. The tabs are rebuilt only in notifyDataSetChanged, which needs the
 * pager set first.
 */
package com.brinevo.abase.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevo.glw.R;

/**
 * Tab strip for a ViewPager: one tab per page title; a tap shows that page, the current tab has
 * the indicator colour and a line under it that follows the pager.
 */
public class YfSlidingTab extends HorizontalScrollView {
	private LinearLayout tabs;
	private ViewPager pager;
	private int tabCount, position;
	private float offset;
	private Paint paint = new Paint();

	/**
	 * ARGB defaults for the tab text, the indicator and the underline; XML attributes can replace
	 * them.
	 */
	private int textColor = 0xFF666666, indicatorColor = 0xFFFF6600, underlineColor = 0x1A000000;
	private int indicatorHeight, underlineHeight, tabPadding;
	private boolean shouldExpand;

	public YfSlidingTab(Context context) {
		this(context, null);
	}

	public YfSlidingTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Filling the viewport lets expanded tabs share the whole width when they fit.
		setFillViewport(true);
		// Without this, onDraw would not be called, and the indicator would not be drawn.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Defaults in dp: at density 2 the indicator is 6 px, the underline 2 px and the side
		// padding 24 px.
		float d = getResources().getDisplayMetrics().density;
		indicatorHeight = (int) (3 * d);
		underlineHeight = (int) (1 * d);
		tabPadding = (int) (12 * d);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YfSlidingTab);
			textColor = a.getColor(R.styleable.YfSlidingTab_android_textColor, textColor);
			indicatorColor = a.getColor(R.styleable.YfSlidingTab_pstsIndicatorColor, indicatorColor);
			underlineColor = a.getColor(R.styleable.YfSlidingTab_pstsUnderlineColor, underlineColor);
			indicatorHeight = a.getDimensionPixelSize(R.styleable.YfSlidingTab_pstsIndicatorHeight, indicatorHeight);
			underlineHeight = a.getDimensionPixelSize(R.styleable.YfSlidingTab_pstsUnderlineHeight, underlineHeight);
			tabPadding = a.getDimensionPixelSize(R.styleable.YfSlidingTab_pstsTabPaddingLeftRight, tabPadding);
			shouldExpand = a.getBoolean(R.styleable.YfSlidingTab_pstsShouldExpand, shouldExpand);
			a.recycle();
		}
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Replaces any listener set on the pager before, since this setter holds only one.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Assigns the outer field, not the parameter of the same name.
				YfSlidingTab.this.position = position;
				offset = positionOffset;
				invalidate();
			}

			public void onPageSelected(int position) {
				select(position);
			}

			public void onPageScrollStateChanged(int state) {
			}
		});
		notifyDataSetChanged();
	}

	/** Rebuilds the tabs from the pager's adapter */
	public void notifyDataSetChanged() {
		tabs.removeAllViews();
		// Needs a pager with an adapter set, because both are used without checks.
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					pager.setCurrentItem(index);
				}
			});
			// When expanded, each tab gets equal weight and a share of the width; otherwise each
			// tab is as wide as its text.
			tabs.addView(tab, shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Colours the current tab and scrolls to it.
		select(pager.getCurrentItem());
	}

	private void select(int index) {
		position = index;
		offset = 0;
		for (int i = 0; i < tabCount; i++)
			((TextView) tabs.getChildAt(i)).setTextColor(i == index ? indicatorColor : textColor);
		// With no tabs, or an index past the last, there is no tab to scroll to.
		if (index < tabCount) {
			View tab = tabs.getChildAt(index);
			// Centres the tab: with a tab left edge of 400, a tab width of 100 and a view width of
			// 360, the target is 400 - (360 - 100) / 2 = 270.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no tabs, nothing is drawn.
		if (tabCount == 0 || position >= tabCount)
			return;
		int height = getHeight();
		paint.setColor(underlineColor);
		// The underline spans the whole tab row, which may be wider than the visible view.
		canvas.drawRect(0, height - underlineHeight, tabs.getWidth(), height, paint);

		View tab = tabs.getChildAt(position);
		float left = tab.getLeft(), right = tab.getRight();
		// offset is the fraction of the way to the next page. With tab 0..100, the next tab at
		// 100..250 and offset 0.5, the bar runs from 50 to 175.
		if (offset > 0 && position < tabCount - 1) {
			View next = tabs.getChildAt(position + 1);
			left += offset * (next.getLeft() - left);
			right += offset * (next.getRight() - right);
		}
		paint.setColor(indicatorColor);
		canvas.drawRect(left, height - indicatorHeight, right, height, paint);
	}
}
