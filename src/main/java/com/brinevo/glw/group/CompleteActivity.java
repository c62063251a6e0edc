/*
 * Order-completion screen: it takes a trade id from the intent, requests that trade's detail and
 * broadcasts com.brinevo.glw.Notify as soon as it is created. handleResponse keeps the trade,
 * shows its count and course name, and adds one numbered row per comma-separated code through
 * addOne. The book button acts only once the trade is stored, and opens the booking form with it.
 * The home button returns RESULT_OK to the caller. A reserve value of 2 hides both buttons.
 */
package com.brinevo.glw.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.util.AUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.GlwBaseActivity;
import com.brinevo.glw.my.Trade;

public class CompleteActivity extends GlwBaseActivity{

	LinearLayout lNo;
	TextView tCourseName, tNum;
	View bBook,bHome;

	Trade trade;
	Long id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.complete);
		super.onCreate(savedInstanceState);
		title.setText("订购完成");

		// Without an "id" extra this is -1, and that value is still sent with the request.
		id = getIntent().getLongExtra("id", -1);

		lNo = (LinearLayout) findViewById(R.id.lNo);
		bBook = findViewById(R.id.bBook);
		bBook.setOnClickListener(this);
		bHome = findViewById(R.id.bHome);
		bHome.setOnClickListener(this);
		
		tCourseName = (TextView) findViewById(R.id.tCourseName);
		tNum = (TextView) findViewById(R.id.tNum);

		Request r = new Request(GET, "/trade/getTradeDetail");
		r.setResponseType(new TypeToken<BaseResponse<Trade>>(){}.getType());
		r.addParam("id", id);
		run(r);
		
		Intent mIntent = new Intent("com.brinevo.glw.Notify");
        sendBroadcast(mIntent);
	}

	private void addOne(int pos, String no){
		View template = getLayoutInflater().inflate(R.layout.template, null, false);
		LinearLayout lNoa = (LinearLayout) template.findViewById(R.id.lNo);
		TextView tNoLabel = (TextView) template.findViewById(R.id.tNoLabel);
		TextView tNo = (TextView) template.findViewById(R.id.tNo);
		String p = pos + "";
		// Pads one-digit positions: 7 becomes "07" while 12 stays "12", so the label reads 券码07.
		if(p.length() == 1) p = "0" + p;
		tNoLabel.setText("券码" + p);
		tNo.setText(no);
		
		
		// Emptying the template row detaches its children, since addView below rejects a view that
		// still has a parent.
		lNoa.removeAllViews();
		
		LinearLayout newL = new LinearLayout(this);//此处是动态添加的线性布局
	     newL.setOrientation(LinearLayout.HORIZONTAL);//此处设置其为横向分布的线性布局
	     LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	    newL.setLayoutParams(layoutParams);
	     newL.addView(tNoLabel);
	     newL.addView(tNo);
		
		lNo.addView(newL);
	}
	private void addLine(){
		View template = getLayoutInflater().inflate(R.layout.template, null, false);
		LinearLayout lNoa = (LinearLayout) template.findViewById(R.id.lNo2);
		View lLine2 = template.findViewById(R.id.lLine2);
		
		lNoa.removeAllViews();
		lNo.addView(lLine2);
	}
	@Override
	public void onClick(View v){
		super.onClick(v);
		Bundle b = new Bundle();
		
		// trade is null until the detail has arrived
		if(v.getId() == R.id.bBook && trade != null) {
			b.putSerializable("trade", trade);
			// Request code CLOSE is returned to the caller of startForResult.
			AUtil.startForResult(this, ConsumeActivity.class, CLOSE, b);
		}
		
		if(v.getId() == R.id.bHome) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
	@Override
	public void handleResponse(int type, BaseResponse res) {
		if(type == GET && res.check(this)) {
			trade = (Trade) res.getObj();
			
			tNum.setText(trade.getNum() + "");
			tCourseName.setText(trade.getCourseName());
			
			// Codes arrive as one comma-joined string: "A1,B2" yields rows 01 and 02, and an empty
			// string still yields one row with an empty code.
			String[] noList = trade.getNos().split(",");
			if(trade.getReserve() == 2){
				bBook.setVisibility(View.GONE);
				bHome.setVisibility(View.GONE);
			}
			// Rows are appended to lNo without clearing it first.
			for(int i=0;i<noList.length;i++){
				addOne(i+1, noList[i]);
			}
		}
	}
}
