/*
 * Wraps an inflated header in a LinearLayout that starts at height 0 and adds a footer to the
 * list. Moves at the top of the list change the header's height, and its state is NORMAL, READY or
 * LOADING, READY meaning pulled past its full height. A release past that height sets refreshing,
 * calls onRefresh and animates the height back through the Scroller and computeScroll. The caller
 * ends each load with stopRefresh or stopLoadMore. The list reports scrolling to this class, which
 * forwards to any listener the caller set.
 */
package com.brinevo.abase.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.brinevo.glw.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ListView with a pull-down header (released past its height: onRefresh) and a footer that loads
 * the next page (tapped, or reached while the user scrolls: onLoadMore) while loading is enabled.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	private static final int NORMAL = 0, READY = 1, LOADING = 2;
	/**
	 * The finger must move 1.8 px for each pixel the header grows: a 90 px pull gives 50 px.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	private IXListViewListener listener;
	private OnScrollListener scrollListener;
	/**
	 * This scroller animates the header's height, carried as its y value, not the list's scroll.
	 */
	private Scroller scroller;
	private float lastY;
	private boolean pulling;

	private View header, headerArrow, headerProgress;
	private TextView headerHint, headerTime;
	/**
	 * headerHeight is the full height from the layout. It is the READY threshold and the height
	 * held while refreshing.
	 */
	private int headerHeight, headerState = NORMAL;
	private boolean refreshing;

	private View footer, footerContent, footerProgress;
	private TextView footerHint;
	/**
	 * footerAdded makes sure the footer is added only once; haveMore starts true until the caller
	 * says otherwise.
	 */
	private boolean footerAdded, pullLoad, haveMore = true, loading;
	private int scrollState = SCROLL_STATE_IDLE;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		// Calling super registers this class itself, because the override below only stores the
		// caller's listener.
		super.setOnScrollListener(this);
		LayoutInflater inflater = LayoutInflater.from(context);

		// the inflated header shows only its bottom part, as high as it is pulled; a list
		// measures a header of height 0 as unbounded, so a wrapper holds it
		header = inflater.inflate(R.layout.xlistview_header, null);
		// The content must declare a fixed pixel height, since that value is used as the full
		// height.
		headerHeight = header.findViewById(R.id.xlistview_header_content).getLayoutParams().height;
		headerArrow = header.findViewById(R.id.xlistview_header_arrow);
		headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		setRefreshTime();
		LinearLayout wrap = new LinearLayout(context);
		// The header's params must stay LinearLayout params, because setHeaderHeight casts to
		// them.
		wrap.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// The wrapper is not selectable, so the header row can't be chosen as an item.
		addHeaderView(wrap, null, false);

		footer = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		// A tap on the footer uses the same checks as loading on scroll.
		footerContent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// The footer starts hidden, because pullLoad is false until the caller enables it.
		updateFooter();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// the footer goes in once, after any footer the caller added, so it stays last
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		updateFooter();
	}

	/** false hides the footer: there is no further page to load */
	public void setHaveMore(boolean haveMore) {
		this.haveMore = haveMore;
		updateFooter();
	}

	public void stopRefresh() {
		// Without a refresh running this does nothing, so extra calls are harmless. Otherwise it
		// animates the header to 0, since refreshing is now false.
		if (refreshing) {
			refreshing = false;
			setRefreshTime();
			setHeaderState(NORMAL);
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		// Clears loading even when no load was running.
		loading = false;
		updateFooter();
	}

	private void startLoadMore() {
		// Refuses to load when loading is disabled, when no page is left, or while a page is
		// loading. loading is set before the callback, so a scroll event during onLoadMore can't
		// load twice.
		if (!pullLoad || !haveMore || loading)
			return;
		loading = true;
		updateFooter();
		if (listener != null)
			listener.onLoadMore();
	}

	private void updateFooter() {
		// The footer content shows only when loading is enabled and a next page exists; the hint
		// text is reset on every update.
		footerContent.setVisibility(pullLoad && haveMore ? VISIBLE : GONE);
		footerProgress.setVisibility(loading ? VISIBLE : GONE);
		footerHint.setVisibility(loading ? GONE : VISIBLE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	private void setRefreshTime() {
		headerTime.setText(getContext().getString(R.string.xlistview_header_last_time)
				+ new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
	}

	private void setHeaderState(int state) {
		// An unchanged state returns early, so repeated moves don't reset the views.
		if (state == headerState)
			return;
		headerState = state;
		headerArrow.setVisibility(state == LOADING ? INVISIBLE : VISIBLE);
		headerProgress.setVisibility(state == LOADING ? VISIBLE : INVISIBLE);
		// The arrow turns 180 degrees in READY and is back at 0 otherwise.
		headerArrow.setRotation(state == READY ? 180 : 0);
		headerHint.setText(state == READY ? R.string.xlistview_header_hint_ready
				: state == LOADING ? R.string.xlistview_header_hint_loading
				: R.string.xlistview_header_hint_normal);
	}

	private int getHeaderHeight() {
		return header.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) header.getLayoutParams();
		// Negative heights become 0, so pushing up past the top closes the header but no further.
		lp.height = Math.max(0, height);
		header.setLayoutParams(lp);
	}

	/** Back to nothing shown, or to the full header while refreshing */
	private void resetHeaderHeight() {
		int height = getHeaderHeight();
		int target = refreshing ? headerHeight : 0;
		// While refreshing, a header pushed below its full height is left as it is; for example,
		// with a full height of 60, a header at 40 stays at 40. Without a refresh, a header at 150
		// animates to 0 over 300 ms.
		if (height == target || (refreshing && height < headerHeight))
			return;
		scroller.startScroll(0, height, 0, target - height, 300);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			setHeaderHeight(scroller.getCurrY());
			postInvalidate();
		}
		// Still calls super so the list's own scroll animations run.
		super.computeScroll();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// at the top a pull down shows the header instead of moving the list
			if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || dy > 0)) {
				pulling = true;
				setHeaderHeight(getHeaderHeight() + (int) (dy / OFFSET_RADIO));
				if (!refreshing)
					setHeaderState(getHeaderHeight() > headerHeight ? READY : NORMAL);
				// Consuming the move keeps the list from scrolling at the same time.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Also runs at the top without a pull, so an open header is put back in place.
			if (pulling || getFirstVisiblePosition() == 0) {
				// Only one refresh starts; releasing again during a refresh only resets the
				// height.
				if (!refreshing && getHeaderHeight() > headerHeight) {
					refreshing = true;
					setHeaderState(LOADING);
					if (listener != null)
						listener.onRefresh();
				}
				resetHeaderHeight();
			}
			// a release after a pull is no tap on a row
			if (pulling)
				ev.setAction(MotionEvent.ACTION_CANCEL);
			pulling = false;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		// The last scroll state is kept so onScroll can tell a user's scroll from a layout pass,
		// which reports while idle.
		scrollState = state;
		if (scrollListener != null)
			scrollListener.onScrollStateChanged(view, state);
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// only a user's scroll that brings the footer into view loads the next page
		if (scrollState != SCROLL_STATE_IDLE && total > 0 && first + visible >= total)
			startLoadMore();
		if (scrollListener != null)
			scrollListener.onScroll(view, first, visible, total);
	}
}
