/*
 * Activity that shows an optional title and message, taken from the "title" and "msg" intent
 * extras, with a single OK button. Pressing OK returns RESULT_OK to the caller. Any other click
 * closes the window without setting a result.
 */
package com.brinevo.abase.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brinevo.abase.util.StringUtil;
import com.brinevo.glw.R;

public class AlertWindow extends Activity implements android.view.View.OnClickListener{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.alert_window);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String msg = intent.getStringExtra("msg");
		
		Button bOk =(Button)findViewById(R.id.bOk);
		TextView tTitle = (TextView)findViewById(R.id.tTitle);
		TextView tMsg = (TextView)findViewById(R.id.tMsg);
		
		// An empty or missing extra leaves the layout's own text in place.
		if(StringUtil.isNotEmpty(title)){
			tTitle.setText(title);
		}
		if(StringUtil.isNotEmpty(msg)){
			tMsg.setText(msg);
		}
		bOk.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any other view finishes without setting a result, so the caller gets Android's default
		// RESULT_CANCELED.
		if(v.getId()==R.id.bOk){
			setResult(RESULT_OK);
		}
		finish();
	}
}
