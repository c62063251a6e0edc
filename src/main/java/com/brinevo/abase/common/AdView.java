/*
 * Holds one dot per ad, centred by default, and rebuilds them all on each generatePageControl
 * call, with the dot at index drawn in the focused image. As an AdGroup's ScrollToScreenCallback,
 * it redraws after each snap.
 */
package com.brinevo.abase.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinevo.glw.R;

/**
 * The page dots under an AdGroup: one dot per ad, the one of the ad shown marked.
 */
public class AdView extends LinearLayout implements AdGroup.ScrollToScreenCallback {
	private int count;

	public AdView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The gravity is centred only when the layout XML sets no android:gravity of its own.
		if (attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null)
			setGravity(Gravity.CENTER);
	}

	/**
	 * Setting the count does not redraw the dots; they change on the next generatePageControl.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	public void generatePageControl(int index) {
		removeAllViews();
		// Adds a 3 dp margin on each side of each dot: at density 2 that is 6 px, so dots stand 12
		// px apart.
		int margin = (int) (3 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			// An index outside 0..count-1 leaves every dot unmarked.
			dot.setImageResource(i == index ? R.drawable.page_indicator_focused : R.drawable.page_indicator);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(margin, 0, margin, 0);
			addView(dot, lp);
		}
	}

	@Override
	public void callback(int index) {
		generatePageControl(index);
	}
}
