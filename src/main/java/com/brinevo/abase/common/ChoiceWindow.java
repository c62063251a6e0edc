/*
 * Activity that shows up to ten tappable rows, filled from a comma-separated "choices" extra, plus
 * a cancel row, in a window anchored to the bottom of the screen. Tapping a row returns RESULT_OK
 * with an int extra "result" holding that row's 1-based position. Cancel closes the window with no
 * result data.
 */
package com.brinevo.abase.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brinevo.glw.R;

public class ChoiceWindow extends Activity implements android.view.View.OnClickListener{
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.choice_window);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String choices = intent.getStringExtra("choices");
		
		View lCancel = findViewById(R.id.lCancel);
		
		View lChoice1 = findViewById(R.id.lChoice1);
		View lChoice2 = findViewById(R.id.lChoice2);
		View lChoice3 = findViewById(R.id.lChoice3);
		View lChoice4 = findViewById(R.id.lChoice4);
		View lChoice5 = findViewById(R.id.lChoice5);
		View lChoice6 = findViewById(R.id.lChoice6);
		View lChoice7 = findViewById(R.id.lChoice7);
		View lChoice8 = findViewById(R.id.lChoice8);
		View lChoice9 = findViewById(R.id.lChoice9);
		View lChoice10 = findViewById(R.id.lChoice10);
		
		// Each tag holds the row's 1-based index, which onClick hands back to the caller
		// unchanged.
		lChoice1.setTag(1);
		lChoice2.setTag(2);
		lChoice3.setTag(3);
		lChoice4.setTag(4);
		lChoice5.setTag(5);
		lChoice6.setTag(6);
		lChoice7.setTag(7);
		lChoice8.setTag(8);
		lChoice9.setTag(9);
		lChoice10.setTag(10);
		
		TextView tChoice1 = (TextView)findViewById(R.id.tChoice1);
		TextView tChoice2 = (TextView)findViewById(R.id.tChoice2);
		TextView tChoice3 = (TextView)findViewById(R.id.tChoice3);
		TextView tChoice4 = (TextView)findViewById(R.id.tChoice4);
		TextView tChoice5 = (TextView)findViewById(R.id.tChoice5);
		TextView tChoice6 = (TextView)findViewById(R.id.tChoice6);
		TextView tChoice7 = (TextView)findViewById(R.id.tChoice7);
		TextView tChoice8 = (TextView)findViewById(R.id.tChoice8);
		TextView tChoice9 = (TextView)findViewById(R.id.tChoice9);
		TextView tChoice10 = (TextView)findViewById(R.id.tChoice10);
		
		// String.split drops trailing empty entries, so "a,b," yields two items and shows two
		// rows. Only indexes 0 to 9 match a branch, so any entry after the tenth is ignored. For
		// example, "Camera,Album" shows rows 1 and 2 with those texts.
		String[] choiceList = choices.split(",");
		for(int i=0;i<choiceList.length;i++){
			if(i==0){
				lChoice1.setVisibility(View.VISIBLE);
				tChoice1.setText(choiceList[i]);
			}
			if(i==1){
				lChoice2.setVisibility(View.VISIBLE);
				tChoice2.setText(choiceList[i]);
			}
			if(i==2){
				lChoice3.setVisibility(View.VISIBLE);
				tChoice3.setText(choiceList[i]);
			}
			if(i==3){
				lChoice4.setVisibility(View.VISIBLE);
				tChoice4.setText(choiceList[i]);
			}
			if(i==4){
				lChoice5.setVisibility(View.VISIBLE);
				tChoice5.setText(choiceList[i]);
			}
			if(i==5){
				lChoice6.setVisibility(View.VISIBLE);
				tChoice6.setText(choiceList[i]);
			}
			if(i==6){
				lChoice7.setVisibility(View.VISIBLE);
				tChoice7.setText(choiceList[i]);
			}
			if(i==7){
				lChoice8.setVisibility(View.VISIBLE);
				tChoice8.setText(choiceList[i]);
			}
			if(i==8){
				lChoice9.setVisibility(View.VISIBLE);
				tChoice9.setText(choiceList[i]);
			}
			if(i==9){
				lChoice10.setVisibility(View.VISIBLE);
				tChoice10.setText(choiceList[i]);
			}
		}
		
		// Listeners go on all ten rows, including ones left unshown, so onClick must tell them
		// apart by id.
		lCancel.setOnClickListener(this);
		lChoice1.setOnClickListener(this);
		lChoice2.setOnClickListener(this);
		lChoice3.setOnClickListener(this);
		lChoice4.setOnClickListener(this);
		lChoice5.setOnClickListener(this);
		lChoice6.setOnClickListener(this);
		lChoice7.setOnClickListener(this);
		lChoice8.setOnClickListener(this);
		lChoice9.setOnClickListener(this);
		lChoice10.setOnClickListener(this);
		
		//render as adjust screen
		 Window w = getWindow();
		 // Anchors the window to the bottom of the screen.
		 w.setGravity(Gravity.BOTTOM);
		 
		 WindowManager windowManager = getWindowManager();
		 Display display = windowManager.getDefaultDisplay();
		 // Display.getWidth is deprecated but still returns the screen width in pixels.
		 int screenWidth = display.getWidth();
		 WindowManager.LayoutParams lp = w.getAttributes();
		 // Writes the screen width into the window's layout params object so the window can span
		 // the screen.
		 lp.width =screenWidth;
	}

	@Override
	public void onClick(View v) {
		// Finishes without calling setResult, so the caller sees RESULT_CANCELED and gets no
		// intent.
		if(v.getId()==R.id.lCancel){
			finish();
		}
		if(v.getId()==R.id.lChoice1
				||v.getId()==R.id.lChoice2
				||v.getId()==R.id.lChoice3
				||v.getId()==R.id.lChoice4
				||v.getId()==R.id.lChoice5
				||v.getId()==R.id.lChoice6
				||v.getId()==R.id.lChoice7
				||v.getId()==R.id.lChoice8
				||v.getId()==R.id.lChoice9
				||v.getId()==R.id.lChoice10){
			Intent i = new Intent();
			// The tag was stored as an int and autoboxed, so this cast yields 1 to 10.
			i.putExtra("result", (Integer)v.getTag());
			setResult(RESULT_OK,i);
			finish();
		}
	}
	
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			finish();
		}
	};
}
