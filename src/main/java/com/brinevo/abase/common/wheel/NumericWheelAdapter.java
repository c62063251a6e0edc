/*
 * Maps wheel index i to the value min + i and turns that value into row text. getItem fills the
 * TextView from getEmptyItem, which reuses the wheel's old row when it is a TextView. setLabel
 * notifies the registered observers, and WheelView's observer rebuilds its rows.
 */
package com.brinevo.abase.common.wheel;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel items min..max, each shown as its value and the label: as is, through a printf format
 * (e.g. "%02d"), or with format "time" as the HH:mm of 07:30 plus value * 30 minutes, the rule
 * WheelTime returns.
 */
public class NumericWheelAdapter implements WheelViewAdapter {
	private Context context;
	private int min, max;
	private String format;
	private String label = "";
	private DataSetObservable observable = new DataSetObservable();

	public NumericWheelAdapter(Context context, int min, int max) {
		this(context, min, max, null);
	}

	public NumericWheelAdapter(Context context, int min, int max, String format) {
		this.context = context;
		this.min = min;
		this.max = max;
		this.format = format;
	}

	public void setLabel(String label) {
		// A null label becomes empty, so the text never ends in "null".
		this.label = label == null ? "" : label;
		observable.notifyChanged();
	}

	public String getItemText(int index) {
		int value = min + index;
		String text;
		if (format == null)
			text = String.valueOf(value);
		else if ("time".equals(format)) {
			// Value 3 gives 450 + 90 = 540, shown as 09:00. Value 34 gives 1470, which the % 24
			// wraps to 00:30.
			int minutes = 7 * 60 + 30 + value * 30;
			text = String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
		} else
			text = String.format(format, value);
		return text + label;
	}

	@Override
	public int getItemsCount() {
		// Both ends count: min 0 and max 23 give 24 items.
		return max - min + 1;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView view = getEmptyItem(convertView, parent);
		view.setText(getItemText(index));
		return view;
	}

	@Override
	public TextView getEmptyItem(View convertView, ViewGroup parent) {
		if (convertView instanceof TextView) {
			((TextView) convertView).setText("");
			return (TextView) convertView;
		}
		TextView view = new TextView(context);
		// Adds 8 dp of padding above and below; the wheel takes its item height from these
		// measured rows.
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		view.setPadding(0, padding, 0, padding);
		view.setGravity(Gravity.CENTER);
		view.setSingleLine();
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		view.setTextColor(0xFF333333);
		return view;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
}
