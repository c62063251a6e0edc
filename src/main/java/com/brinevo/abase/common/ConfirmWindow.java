/*
 * Activity that asks the user to confirm a message, taken from the "msg" extra, with OK and cancel
 * buttons. The "ok" and "cancel" extras can replace the button labels. OK returns RESULT_OK,
 * cancel returns RESULT_CANCELED, and both close the window.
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

public class ConfirmWindow extends Activity implements android.view.View.OnClickListener{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.confirm_window);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String msg = intent.getStringExtra("msg");
		String ok = intent.getStringExtra("ok");
		String cancel = intent.getStringExtra("cancel");
		
		Button bOk =(Button)findViewById(R.id.bOk);
		Button bCancel =(Button)findViewById(R.id.bCancel);
		TextView tMsg = (TextView)findViewById(R.id.tMsg);
		
		// Missing or empty label extras keep the labels defined in the layout.
		if(StringUtil.isNotEmpty(ok)){
			bOk.setText(ok);
		}
		if(StringUtil.isNotEmpty(cancel)){
			bCancel.setText(cancel);
		}	
		if(StringUtil.isNotEmpty(msg)){
			tMsg.setText(msg);
		}
		bOk.setOnClickListener(this);
		bCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only these two buttons have listeners, so the set result always matches the button
		// pressed.
		if(v.getId()==R.id.bOk){
			setResult(RESULT_OK);
		}else if(v.getId()==R.id.bCancel){
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
