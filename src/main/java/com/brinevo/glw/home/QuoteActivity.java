/*
 * Lets a user propose a price for a course. FirstActivity opens this screen only when the user is
 * logged in. Tapping lType switches the quote type between 1 and 2 and restyles the toggle.
 * Tapping OK runs validate and, if it passes, posts the course, type and price to /quote/save. An
 * ADD response that passes the base check shows a thank-you hint.
 */
package com.brinevo.glw.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.util.AUtil;
import com.brinevo.abase.util.CalUtil;
import com.brinevo.abase.util.StringUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.GlwBaseActivity;
import com.brinevo.glw.my.User;

public class QuoteActivity extends GlwBaseActivity implements View.OnClickListener {

	EditText eCourse;
	EditText ePrice;
	LinearLayout lType;
	TextView tType1;
	TextView tType2;
	/**
	 * Only 1 or 2; the lType tap flips it and restyles the toggle to match, and it is sent as a
	 * string.
	 */
	int type = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.quote);
		
		super.onCreate(savedInstanceState);
		
		title.setText("我要侃价");
		
		eCourse = (EditText) findViewById(R.id.eCourse);
		ePrice = (EditText) findViewById(R.id.ePrice);
		lType = (LinearLayout)findViewById(R.id.lType);
		tType1= (TextView)findViewById(R.id.tType1);
		tType2 = (TextView)findViewById(R.id.tType2);
		Button bOk = (Button)findViewById(R.id.bOk); //提交
		bOk.setOnClickListener(this);
		lType.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		// The base handler sees every tap before the checks here.
		super.onClick(view);		
		
		if( view.getId() == R.id.bOk ){
			
			if (validate() == true) {
				// Nothing is sent unless validate passes, and validate has already shown the
				// reason when it fails.
				Request request = new Request(ADD, "/quote/save");
				request.setResponseType(new TypeToken<BaseResponse<User>>() {}.getType());
				request.addParam("course", eCourse.getText().toString());			
				request.addParam("type", type+"");
				request.addParam("price", ePrice.getText().toString());
				run(request);	
			}
			
		}
		if( view.getId() == R.id.lType ){
			if(type==1){
				type=2;
				lType.setBackgroundResource(R.drawable.statusb);
				tType1.setTextColor(getResources().getColor(R.color.c4));
				tType2.setTextColor(getResources().getColor(R.color.White));
			}else{
				type=1;
				lType.setBackgroundResource(R.drawable.statusa);
				tType1.setTextColor(getResources().getColor(R.color.White));
				tType2.setTextColor(getResources().getColor(R.color.c4));				
			}
		}
	}
	/**
	 * Checks run in order and stop at the first failure: empty course, empty trimmed price, then a
	 * price that is not a number. For example, a price of "abc" reaches the third branch. Each
	 * failure shows a hint on its field and moves focus there.
	 */
	public boolean validate() {
		boolean valid = false;
		
		String course = eCourse.getText().toString();
		String price = ePrice.getText().toString().trim();
		
		if ( StringUtil.isEmpty(course) ) {
			AUtil.errorHint(handler, eCourse, "请输入球场");
			eCourse.requestFocus();
		} 
		else if ( StringUtil.isEmpty(price) ) {
			AUtil.errorHint(handler, ePrice, "请输入价格");
			ePrice.requestFocus();
		} 
		else if ( !CalUtil.isDouble(price) ) {
			AUtil.errorHint(handler, ePrice, "请输入正确的价格");
			ePrice.requestFocus();
		}
		else{
			valid = true;
		} 
		return valid;
	}
	@Override
	public void handleResponse(int type, BaseResponse res){
		// Only a response that passes the base check gets the thank-you hint.
		if(res.check(this)==false){ return; }
		if(type==ADD){
			AUtil.hint(this, "谢谢你的建议, 我们会好好考虑的");
		}
	}
}
