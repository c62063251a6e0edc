/*
 * Activity that shows an optional title and message, taken from the "title" and "msg" extras, with
 * OK and cancel buttons. OK returns RESULT_OK, cancel returns RESULT_CANCELED, and either one
 * closes the window.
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

public class MessageWindow extends Activity implements android.view.View.OnClickListener{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.message_window);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String msg = intent.getStringExtra("msg");
		
		Button bOk =(Button)findViewById(R.id.bOk);
		Button bCancel =(Button)findViewById(R.id.bCancel);
		TextView tTitle = (TextView)findViewById(R.id.tTitle);
		TextView tMsg = (TextView)findViewById(R.id.tMsg);
		
		// An empty or missing extra keeps the layout's default text.
		if(StringUtil.isNotEmpty(title)){
			tTitle.setText(title);
		}
		if(StringUtil.isNotEmpty(msg)){
			tMsg.setText(msg);
		}
		bOk.setOnClickListener(this);
		bCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only bOk and bCancel have listeners, so one of these two branches always runs before
		// finish.
		if(v.getId()==R.id.bOk){
			setResult(RESULT_OK);
		}else if(v.getId()==R.id.bCancel){
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
