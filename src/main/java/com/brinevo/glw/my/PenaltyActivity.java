/*
 * Pays a ticket's penalty from the account balance first and online for any remainder. onCreate
 * reads the ticket, registers for notify broadcasts and fetches the user with GET /user/getUser,
 * after which handleResponse splits the penalty into balancePay and onlinePay. Pressing bOk posts
 * both amounts and the chosen payType to /ticket/penalty. If nothing is left to pay online, the
 * screen closes with RESULT_OK; otherwise the answer's order data starts UnionPay or the sendWx
 * path, and a type 3 broadcast later closes the screen and reports /ticket/panaltySuccess.
 */
package com.brinevo.glw.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.util.AUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.Glw;
import com.brinevo.glw.base.GlwBaseActivity;
import com.brinevo.glw.order.Ticket;

import java.util.Map;

public class PenaltyActivity extends GlwBaseActivity{
	TextView tPenalty, tBalance, tBalancePay, tOnlinePay;
	ImageView iBankCheck, iWxCheck;
	View lOnline;
	int balance, balancePay, onlinePay;
	/**
	 * 2 matches the lBank row and is the default; 3 means the lWx row.
	 */
	int payType = 2;
	Ticket ticket;
	/**
	 * Filled from the /ticket/penalty answer and read later by the receiver, so they stay zero if
	 * no online payment was started.
	 */
	long ticketId, tradeId;
	
	private BroadcastReceiver messageReceiver = new BroadcastReceiver() {  
        public void onReceive(Context context, Intent intent) {  
        	// -1 when the broadcast carries no type; like any value other than 3, it is ignored.
        	int type=intent.getIntExtra("type", -1);
        	if (type==3){
        		AUtil.hint(PenaltyActivity.this, "成功交罚款, 该券可以正常使用了");
        		PenaltyActivity.this.setResult(RESULT_OK);
				finish();
				// finish only schedules the close, so this request is still sent.
				Request r = new Request(EDIT, "/ticket/panaltySuccess");
				r.setResponseType(new TypeToken<BaseResponse>() {}.getType());	
				r.addParam("ticketId", ticketId);
				r.addParam("tradeId", tradeId);
				run(r);
        	}
        }  
    };
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.penalty);
		super.onCreate(savedInstanceState);
		title.setText("罚款");
		ticket = (Ticket) getIntent().getSerializableExtra("ticket");
		tPenalty = (TextView) findViewById(R.id.tPenalty);
		tBalance = (TextView) findViewById(R.id.tBalance);
		tBalancePay = (TextView) findViewById(R.id.tBalancePay);
		tOnlinePay = (TextView) findViewById(R.id.tOnlinePay);
		lOnline = findViewById(R.id.lOnline);
		View bOk = findViewById(R.id.bOk);
		bOk.setOnClickListener(this);
		iBankCheck = (ImageView) findViewById(R.id.iBankCheck);
		iWxCheck = (ImageView) findViewById(R.id.iWxCheck);
		View lBank = findViewById(R.id.lBank);
		View lWx = findViewById(R.id.lWx);
		lWx.setOnClickListener(this);
		lBank.setOnClickListener(this);
		IntentFilter filter = new IntentFilter();  
	    filter.addAction("com.brinevo.glw.Notify");  
		// only this app holds the permission, so no other app can report the penalty paid
		registerReceiver(messageReceiver, filter, "com.brinevo.glw.permission.NOTIFY", null);
		Request r = new Request(GET, "/user/getUser");
		r.setResponseType(new TypeToken<BaseResponse>(){}.getType());
		run(r);
	}
	

	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.bOk){
			Request r = new Request(ADD, "/ticket/penalty");
			r.setResponseType(new TypeToken<BaseResponse>() {}.getType());
			r.addParam("ticketId", ticket.getId());
			r.addParam("payType", payType);
			r.addParam("balancePay", balancePay);
			r.addParam("onlinePay", onlinePay);
			run(r);
		}
		if (v.getId() == R.id.lBank){
			this.payType = 2;
			this.iBankCheck.setImageResource(R.drawable.checked);
			this.iWxCheck.setImageResource(R.drawable.checked2);
		}
		if (v.getId() == R.id.lWx){
			this.payType = 3;
			this.iBankCheck.setImageResource(R.drawable.checked2);
			this.iWxCheck.setImageResource(R.drawable.checked);
		}
	}

	public void handleResponse(int type, BaseResponse res) {
		if (!res.check(this)) {
			AUtil.hint(this, res.getMsg());
		} else {
			if (type == GET){
				Map u = (Map) res.getObj();
				// Gson reads untyped JSON numbers as Double, and intValue drops any fraction, so
				// 12.9 becomes 12.
				Double bal = (Double) u.get("balance");
				balance = bal.intValue();
				int penalty = ticket.getPenalty2();
				// balancePay is the smaller of balance and penalty: balance 30 with penalty 50
				// gives 30 from the balance and 20 online, while balance 80 gives 50 and 0.
				if (balance<=penalty){
					balancePay = balance;
				}else{
					balancePay = penalty;
				}
				onlinePay = penalty - balancePay;
				// The displayed penalty comes from getPenalty, while the split above uses
				// getPenalty2.
				tPenalty.setText("￥"+ticket.getPenalty());
				tBalance.setText("￥"+balance);
				tBalancePay.setText("￥"+balancePay);
				if (onlinePay>0){
					lOnline.setVisibility(View.VISIBLE);
					tOnlinePay.setText("￥"+onlinePay);
				}else{
					lOnline.setVisibility(View.GONE);
				}
			}
			if (type == ADD){
				// onlinePay is still the value computed from the last GET answer, and it decides
				// this branch.
				if (onlinePay>0){
					Map m = (Map) res.getObj();
					String tn = (String) m.get("tn");
					String sign = (String) m.get("sign");
					String nonceStr = (String) m.get("nonceStr");
					String timeStamp = (String) m.get("timeStamp");
					ticketId = ((Double) m.get("ticketId")).longValue();
					tradeId = ((Double) m.get("tradeId")).longValue();
					if (payType==2){
						UPPayAssistEx.startPayByJAR( this, PayActivity.class, null, null, tn, "00");
					}else {						
						sendWx(tn, sign, nonceStr, timeStamp);
					}
				}else{
					AUtil.hint(this, "成功交罚款, 该券可以正常使用了");
					setResult(RESULT_OK);
					finish();
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	private void sendWx(String tn,String sign,String nonceStr,String timeStamp){
		boolean b = Glw.sendWx(this, tn, sign, nonceStr, timeStamp);
		Log.d("txtx","result:"+b);
	}
	

}
