/*
 * Shows the signed-in user's account summary and sends taps on its rows to the related screens.
 * The summary comes from a GET to /user/getSummary sent through the base class's run. The answer
 * returns through handleResponse, which fills the balance, ticket counts and phone and keeps the
 * balance for later screens. A broadcast on com.brinevo.glw.Notify, or a RESULT_OK from any screen
 * started for a result, fetches it again. Logging out, or a broadcast that arrives while logged
 * out, blanks the fields.
 */
package com.brinevo.glw.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.util.AUtil;
import com.brinevo.abase.util.UserUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.CourseItem;
import com.brinevo.glw.base.GlwBaseActivity;
import com.brinevo.glw.order.TicketActivity;

import java.util.List;

public class MyActivity extends GlwBaseActivity implements View.OnClickListener{

	TextView tBalance, tTicketCount, tUserCashTicketCount, tPhone;
	Button bLogout;
	/**
	 * Balance from the last summary, zero until one arrives; passed on to the account and ticket
	 * screens.
	 */
	int balance;
	
	/**
	 * Re-reads the login state on each notify broadcast: it refreshes the summary when logged in,
	 * otherwise it clears the four fields so no stale figures stay on screen.
	 */
	private BroadcastReceiver messageReceiver = new BroadcastReceiver() {  
        @Override  
        public void onReceive(Context context, Intent intent) {  
        	if (UserUtil.isLogin(MyActivity.this)){
        		getSummary();
        	}else{
        		tBalance.setText("");
        		tUserCashTicketCount.setText("");
        		tTicketCount.setText("");
            	tPhone.setText("");
        	}
        }  
    }; 
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my);
		super.onCreate(savedInstanceState);
		title.setText("我的");
		findViewById(R.id.back).setVisibility(View.GONE);
		tBalance = (TextView) findViewById(R.id.tBalance);
		tTicketCount = (TextView) findViewById(R.id.tTicketCount);
		tUserCashTicketCount = (TextView) findViewById(R.id.tUserCashTicketCount);
		tPhone = (TextView) findViewById(R.id.tPhone);
		View lConsume = findViewById(R.id.lConsume);
		View lAccount = findViewById(R.id.lAccount);
		View lCashTicket = findViewById(R.id.lCashTicket);
		View lTicket = findViewById(R.id.lTicket);
		View lAbout = findViewById(R.id.lAbout);
		View lSuggestion = findViewById(R.id.lSuggestion);
		lConsume.setOnClickListener(this);
		lAccount.setOnClickListener(this);
		lCashTicket.setOnClickListener(this);
		lTicket.setOnClickListener(this);
		lSuggestion.setOnClickListener(this);
		lAbout.setOnClickListener(this);
		tPhone.setText(UserUtil.getPhone(this));
		bLogout = (Button) findViewById(R.id.right);
		bLogout.setVisibility(View.VISIBLE);
		bLogout.setOnClickListener(this);
		// Logged-out users see an empty summary until they log in and come back with RESULT_OK.
		if (UserUtil.isLogin(this)){
			getSummary();
		}
		IntentFilter filter = new IntentFilter();  
	    filter.addAction("com.brinevo.glw.Notify");  
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// this activity.
		registerReceiver(messageReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	protected void onResume() {
		super.onResume();
		if (UserUtil.isLogin(this)){
			// Relabelled on every resume because login or logout can happen in other screens while
			// this one is paused.
			bLogout.setText("退出");
		}else{
			bLogout.setText("登录");
		}
	}

	private void getSummary() {
		if (UserUtil.isLogin(this)){
			Request r = new Request(GET, "/user/getSummary");
			r.setResponseType(new TypeToken<BaseResponse<Summary>>() {}.getType());
			run(r);
		}
	}

	public void onClick(View v) {
		// The right-hand button doubles as login and logout: logging out clears the fields first,
		// and either way LoginActivity opens with REFRESH, whose RESULT_OK brings a fresh summary.
		if (v.getId() == R.id.right){
			// 登录、退出
			if (UserUtil.isLogin(this)){
				UserUtil.logout(this);
				tBalance.setText("");
        		tUserCashTicketCount.setText("");
        		tTicketCount.setText("");
            	tPhone.setText("");
			}
			AUtil.startForResult(this, LoginActivity.class, REFRESH);
			return;
		}
		// Every row below needs a login, so a logged-out tap opens the login screen instead.
		if (!UserUtil.isLogin(this)){
			AUtil.startForResult(this, LoginActivity.class, REFRESH);
			return;
		}
		// 球场预订
		if (v.getId() == R.id.lConsume){
			AUtil.start(this, MyConsumeActivity.class);
		}
		if (v.getId() == R.id.lAccount){
			Bundle b = new Bundle();
			// AccountActivity gets the balance as an int, while TicketActivity below gets the same
			// value as a float.
			b.putInt("balance", balance);
			AUtil.start(this, AccountActivity.class, b);
		}
		if (v.getId() == R.id.lCashTicket){
			Bundle b = new Bundle();
			b.putString("from", "my");
			AUtil.start(this, CashActivity.class, b);
		}
		if (v.getId() == R.id.lTicket){
			Bundle b = new Bundle();
			b.putFloat("balance", balance);
			AUtil.start(this, TicketActivity.class, b);
		}
		if (v.getId() == R.id.lAbout){
			AUtil.start(this, AboutActivity.class);
		}
		if (v.getId() == R.id.lSuggestion){
			AUtil.start(this, SuggestionActivity.class);
		}
	}

	/**
	 * Refetches on RESULT_OK whatever the request code, so any screen started for a result here
	 * can trigger a refresh.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode==RESULT_OK){
			Request r = new Request(GET, "/user/getSummary");
			r.setResponseType(new TypeToken<BaseResponse<Summary>>() {}.getType());
			run(r);
		}
	}

	public void handleResponse(int type, BaseResponse res) {
		super.handleResponse(type, res);
		if (!res.check(this)){
			AUtil.hint(this, res.getMsg());
		}else{
			// LIST answers go to the shared list as CourseItem rows, together with the server's
			// row count.
			if (type == LIST){
				List<CourseItem> records = res.getItems();
				updateXList(records, res.getRowCount());
			}
			if (type == GET){
				Summary s = (Summary) res.getObj();
				balance = s.getBalance();
				// For a summary with balance 120, 2 cash tickets and 5 tickets, the screen shows
				// ￥120, 2张 and 5张.
				tBalance.setText("￥"+s.getBalance());
				tUserCashTicketCount.setText(s.getUserCashTicketCount()+"张");
				tTicketCount.setText(s.getTicketCount()+"张");
            	tPhone.setText(UserUtil.getPhone(this));
			}
		}
	}

}
