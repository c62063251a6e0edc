/*
 * Shows the refund details for one ticket and sends its refund request. onCreate reads the Ticket
 * passed in the intent and sends a GET for the trade behind it. handleResponse fills the labels
 * from that trade and works out the per-ticket refund amount, which onClick needs before it will
 * send the ADD refund request. When the refund succeeds, it broadcasts a notify intent, returns
 * RESULT_OK and closes.
 */
package com.brinevo.glw.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.util.AUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.Glw;
import com.brinevo.glw.base.GlwBaseActivity;
import com.brinevo.glw.order.Ticket;

public class RefundActivity extends GlwBaseActivity{

	TextView tRefund;
	TextView tCourseName;
	TextView tPrice;
	TextView tType;
	TextView tNum;
	TextView tTotal;
	TextView tCash;
	TextView tPay;
	TextView tNo;
	View lCash;
	
	/**
	 * Filled from the GET response; stays null until that reply arrives.
	 */
	Trade trade;
	Ticket ticket;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		setContentView(R.layout.refund);
		super.onCreate(savedInstanceState);	
		
		title.setText("退款");
		
		// The caller must put a Ticket under "ticket": its trade id drives the detail request and
		// its id drives the refund.
		ticket = (Ticket)this.getIntent().getSerializableExtra("ticket");
		
		tCourseName = (TextView) this.findViewById(R.id.tCourseName);
		tPrice = (TextView) this.findViewById(R.id.tPrice);
		tType = (TextView) this.findViewById(R.id.tType);
		tNum = (TextView) this.findViewById(R.id.tNum);
		tTotal = (TextView) this.findViewById(R.id.tTotal);
		
		tCash = (TextView) this.findViewById(R.id.tCash);
		tNo = (TextView) this.findViewById(R.id.tNo);
		tPay = (TextView) this.findViewById(R.id.tPay);
		tRefund = (TextView) this.findViewById(R.id.tRefund);
		
		lCash = this.findViewById(R.id.lCash);
		
		View bRefund = this.findViewById(R.id.bRefund);
		bRefund.setOnClickListener(this);
		
		Request r = new Request<Trade>(GET, "/trade/getTradeDetail");
		r.setResponseType(new TypeToken<BaseResponse<Trade>>() {}.getType());
		r.addParam("id", ticket.getTradeId());
		run(r);
		
	}
	
	
	/**
	 * Stays 0 until the trade detail is loaded, so a tap before then does nothing.
	 */
	float refund = 0;
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		// Sends the refund only when the refund amount is non-zero. This covers both a detail that
		// has not loaded yet and a trade whose amount equals its voucher.
		if(v.getId() == R.id.bRefund && refund != 0){
			Request r = new Request<String>(ADD, "/ticket/refund");
			r.setResponseType(new TypeToken<BaseResponse>() {}.getType());
			r.addParam("ticketId", ticket.getId());
			run(r);
		}
		
	}

	
	/**
	 * Accepts every state; onClick here does not consult it.
	 */
	public boolean validate() {
	
		boolean r = true;
		
		return r;
	}


	@Override
	public void handleResponse(int type, BaseResponse res) {
		
		// A failed check shows the server message for either request type.
		if(!res.check(this)){
			AUtil.hint(this, res.getMsg());
		}else{
			
			if(type == GET){
				this.trade = (Trade) res.getObj();
				
				tCourseName.setText(trade.getCourseName());
				tPrice.setText("￥" + trade.getPrice());
				tType.setText(Glw.getTradeType(trade.getTradeType()));
				tNum.setText("X " + trade.getNum());
				tTotal.setText("小计: ￥" + trade.getAmount());
				
				// A zero voucher hides the whole voucher row instead of showing ￥0.
				if(trade.getCashTicket() != 0){
					tCash.setText("代金券: ￥" + trade.getCashTicket());
				}else{
					lCash.setVisibility(View.GONE);
				}
				
				tNo.setText("购买订单: " + ticket.getNo());
				
				
				tPay.setText("本单: ￥" + (trade.getAmount() - trade.getCashTicket()));
				
				// The amount left after the voucher, spread evenly over the ticket count. For
				// example, amount 120, voucher 20 and 4 tickets give a refund of 25 per ticket.
				refund = (trade.getAmount() - trade.getCashTicket())/trade.getNum();
				
				tRefund.setText("本券可退: ￥" + Glw.format(refund));
				
			}else if(type == ADD){
				// The refund reply is checked a second time with isSuccess, so a reply can pass
				// check and still show the server's failure message.
				if(!res.isSuccess()){
					AUtil.hint(this, res.getMsg());
				}else{
					
					AUtil.hint(this, "成功退款");
					
					//通知更新
					Intent mIntent = new Intent("com.brinevo.glw.Notify");
					// Listeners for this action can reload their data after a refund.
					sendBroadcast(mIntent);
					
					this.setResult(RESULT_OK);
					this.finish();
				}
			}
		}
	}
	
}
