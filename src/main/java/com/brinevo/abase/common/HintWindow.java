/*
 * Activity that briefly shows an icon and a message, then closes itself after 1.5 seconds with
 * RESULT_OK. The "type" extra picks one of four icons through the TYPE_ values. The "msg" extra
 * supplies the text.
 */
package com.brinevo.abase.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevo.abase.util.StringUtil;
import com.brinevo.glw.R;

public class HintWindow extends Activity implements android.view.View.OnClickListener{
	Handler handler = new Handler();

	/**
	 * These are plain ints compared by value in onCreate, so callers pass one of them as the
	 * "type" extra.
	 */
	public static int TYPE_SUCCESS = 1;
	public static int TYPE_SMILE = 2;
	public static int TYPE_QUESTION = 3;
	public static int TYPE_WRONG = 4;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hint_window);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String msg = intent.getStringExtra("msg");
		// If "type" is absent, the success icon is shown.
		int type = intent.getIntExtra("type", TYPE_SUCCESS);
		TextView tMsg = (TextView)findViewById(R.id.tMsg);
		ImageView iImage = (ImageView)findViewById(R.id.iImage);
		
		// A type outside 1 to 4 matches no branch and keeps the layout's default image.
		if(type==TYPE_SUCCESS){
			iImage.setImageResource(R.drawable.hint_success);
		}else if(type==TYPE_SMILE){
			iImage.setImageResource(R.drawable.hint_smile);
		}else if(type==TYPE_QUESTION){
			iImage.setImageResource(R.drawable.hint_question);
		}else if(type==TYPE_WRONG){
			iImage.setImageResource(R.drawable.hint_wrong);
		}
		
		
		if(StringUtil.isNotEmpty(msg)){
			tMsg.setText(msg);
		}else{
			// Used when "msg" is missing or empty, so the text view is never left blank by this
			// method.
			tMsg.setText("未知问题");
		}
		
		// After 1500 ms the runnable sets RESULT_OK and finishes.
		handler.postDelayed(runnable, 1500);
	}

	@Override
	public void onClick(View v) {
			// Closes at once without setting a result, unlike the timed close.
			finish();
	}
	
	Runnable runnable=new Runnable()
	{
		@Override
		public void run() {
			setResult(RESULT_OK);
			finish();
		}
	};
}
