/*
 * Shows a full-width date picker, pinned to the bottom of the window, made of year, month and day
 * wheels, and returns the chosen date to the caller. onCreate builds the wheels through
 * getDataPick. When the year or month wheel stops scrolling, the shared scroll listener rebuilds
 * the day wheel so its length matches that month. onClick turns the three selected indexes into a
 * year-MM-dd string and returns it in the result intent under "result".
 */
package com.brinevo.abase.common.wheel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevo.abase.util.DateUtil;
import com.brinevo.glw.R;

import java.util.Date;

public class WheelWindow extends Activity implements OnClickListener {
	private WheelView day;
	LinearLayout ll;
	private WheelView min;
	private WheelView month;
	private WheelView sec;
	private WheelView time;
	TextView tv1, tv2;
	private WheelView year;

	private LayoutInflater inflater = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wheel_window);

		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The wheels container comes from wheel_window, and the date picker layout is inflated
		// separately and added into it.
		ll = (LinearLayout) findViewById(R.id.wheels);
		ll.addView(getDataPick());

		Window w = getWindow();
		w.setGravity(Gravity.BOTTOM);
		WindowManager manager = getWindowManager();
		Display display = manager.getDefaultDisplay();
		// The display width is written into the window's layout attributes so the bottom sheet
		// spans the whole screen.
		int iWidth = display.getWidth();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.width = iWidth;

		View tOk = findViewById(R.id.tOk);
		View tCancel = findViewById(R.id.tCancel);
		tOk.setOnClickListener(this);
		tCancel.setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.tOk) {
			// Year index 0 is the current year, so the index is an offset from it. The month and
			// day wheels start at 1, so 1 is added. Month index 2 and day index 8 give m=3 and
			// d=9, which the padding below turns into -03-09.
			int y = year.getCurrentItem() + DateUtil.getYear(new Date());
			int m = month.getCurrentItem() + 1;
			int d = day.getCurrentItem() + 1;
			String date = y + "-";
			if (m < 10)
				date += "0";
			date += m + "-";
			if (d < 10)
				date += "0";
			date += d;

			Intent i = new Intent();
			i.putExtra("result", date);
			setResult(RESULT_OK, i);
			finish();
		}
		// Finishing without setResult leaves the caller with RESULT_CANCELED and no "result"
		// extra.
		if (v.getId() == R.id.tCancel) {
			finish();
		}
	}

	private int mYear = 1996;
	private int mMonth = 0;
	private int mDay = 1;

	View view = null;

	/**
	 * Builds the three wheels and preselects today. Only the year and month wheels get the scroll
	 * listener, because only they change the length of the day wheel.
	 */
	private View getDataPick() {
		Date now = new Date();
		int curYear = DateUtil.getYear(now);
		int curMonth = DateUtil.getMonth(now);
		int curDate = DateUtil.getDay(now);

		view = inflater.inflate(R.layout.wheel_date_picker, null);
		year = (WheelView) view.findViewById(R.id.year);
		// only the current and the next year can be picked
		NumericWheelAdapter yearAdapter = new NumericWheelAdapter(this,
				curYear, curYear + 1);
		yearAdapter.setLabel("年");
		year.setViewAdapter(yearAdapter);
		year.setCyclic(false);
		year.addScrollingListener(scrollListener);
		// Index 0 is the current year, the first of the two years on offer.
		year.setCurrentItem(0);

		month = (WheelView) view.findViewById(R.id.month);
		NumericWheelAdapter monthAdapter = new NumericWheelAdapter(this,
				1, 12, "%02d");
		monthAdapter.setLabel("月");
		month.setViewAdapter(monthAdapter);
		month.setCyclic(false);
		// The month wheel's first item is 1, so the index is one less than the month number.
		month.setCurrentItem(curMonth - 1);
		month.addScrollingListener(scrollListener);

		day = (WheelView) view.findViewById(R.id.day);
		// The day adapter must exist before setCurrentItem, and it is sized for today's month.
		initDay(curYear, curMonth);
		// Preselects today, capped at the length of the current month; the index is 0-based.
		int max = getDay(curYear, curMonth);
		if (curDate > max) {
			day.setCurrentItem(max - 1);
		} else {
			day.setCurrentItem(curDate - 1);
		}
		day.setCyclic(false);

		year.setVisibleItems(7);
		month.setVisibleItems(7);
		day.setVisibleItems(7);

		return view;
	}

	/** Number of days in the given month; every year divisible by 4 counts as leap year */
	private int getDay(int year, int month) {
		int day = 30;
		boolean flag = false;
		switch (year % 4) {
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = flag ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}

		return day;
	}

	/**
	 * Swaps in a new day adapter that runs from 1 to the length of the month. For example, a year
	 * divisible by 4 with month 2 gives 01 to 29. The wheel's current item is not changed here.
	 */
	private void initDay(int year, int month) {
		int max = getDay(year, month);
		NumericWheelAdapter dayAdapter = new NumericWheelAdapter(this,
				1, max, "%02d");
		dayAdapter.setLabel("日");
		day.setViewAdapter(dayAdapter);
	}

	// Wheel scrolled listener
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
		}

		public void onScrollingFinished(WheelView wheel) {
			// The value is read from both wheels rather than from the wheel argument, so one
			// listener can serve both the year and the month wheel.
			int n_year = year.getCurrentItem() + DateUtil.getYear(new Date());// 年
			int n_month = month.getCurrentItem() + 1;// 月
			initDay(n_year, n_month);
		}
	};
	boolean isMonthSetted = false;
	boolean isDaySetted = false;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
