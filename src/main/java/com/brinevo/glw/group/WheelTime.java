/*
 * A dialog-like picker for a time of day, docked at the bottom of the screen. It shows a cyclic
 * wheel of 20 half-hour slots. OK turns the chosen slot into an HH:mm string and returns it as the
 * extra result with RESULT_OK; cancel finishes without a result.
 */
package com.brinevo.glw.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevo.abase.common.wheel.NumericWheelAdapter;
import com.brinevo.abase.common.wheel.WheelView;
import com.brinevo.abase.util.DateUtil;
import com.brinevo.glw.R;

import java.util.Date;

public class WheelTime extends Activity implements View.OnClickListener {


	TextView tv1, tv2;
	LinearLayout ll;
	
	private WheelView wTime;

	private LayoutInflater inflater = null;
	
	
	private String time = "";
	View view = null;

	boolean isMonthSetted = false;
	boolean isDaySetted = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wheel_window);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ll = (LinearLayout) findViewById(R.id.wheels);
		ll.addView(getDataPick());
		
		// Docks the window at the bottom and widens it to the display width.
		Window w = getWindow();
		w.setGravity(Gravity.BOTTOM);
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.width = screenWidth;
		
		View tOk = findViewById(R.id.tOk);
		View tCancel = findViewById(R.id.tCancel);
		
		tOk.setOnClickListener(this);
		tCancel.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {		
		if(v.getId()==R.id.tOk){
			// The wheel index is zero-based, so value runs from 1 to 20; each step adds 30 minutes
			// to a fixed 07:30 base.
			int value = wTime.getCurrentItem()+1;
			Date now = DateUtil.parse("1900-01-01 07:30:00");//加载的时候最小是7点半，所以7点半要加1			
			// Example: index 0 gives 08:00 and index 19 gives 07:30 plus 600 minutes, which is
			// 17:30. Only the HH:mm part of the date is used.
			String time = DateUtil.parse(DateUtil.addMinute(now, value*30), "HH:mm");
			Intent i = new Intent();
			i.putExtra("result", time);							
			setResult(Activity.RESULT_OK, i);
			finish();
		}
		if(v.getId()==R.id.tCancel){
			finish();
		}
	}
	private View getDataPick() {

		view = inflater.inflate(R.layout.wheel_time, null);
		wTime = (WheelView) view.findViewById(R.id.wTime);
				
		NumericWheelAdapter  timeAdapter = 
				new NumericWheelAdapter(this, 1, 20, "time");
		timeAdapter.setLabel("");
		
		wTime.setViewAdapter(timeAdapter);
		// Scrolling past the last slot wraps around to the first.
		wTime.setCyclic(true);
		
		wTime.setVisibleItems(7);
		return view;
	}
}
