/*
 * Order screen that prices one CourseItem and splits the total, in count, into voucher, balance
 * and online parts. It first makes sure someone is logged in (LoginActivity under REFRESH), then
 * loads the balance with a GET request. The user can change the quantity, pick a voucher (request
 * code 1) and choose the bank or WeChat channel. bOk posts the order with ADD, and the reply's id
 * and tn lead either to the complete screen or to a UnionPay or WeChat payment. Payment and
 * voucher results come back through onActivityResult, which calls count again or toComplete.
 */
package com.brinevo.glw.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.util.AUtil;
import com.brinevo.abase.util.UserUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.CourseItem;
import com.brinevo.glw.base.Glw;
import com.brinevo.glw.base.GlwBaseActivity;
import com.brinevo.glw.my.Cash;
import com.brinevo.glw.my.CashActivity;
import com.brinevo.glw.my.LoginActivity;

import java.util.Map;

/**
 * 提交订单: 数量、代金券、余额支付, 余下部分在线支付(银联或微信).
 * The "type" extra is normal, holiday or limit; the server prices the order itself.
 */
public class SubmitActivity extends GlwBaseActivity {
	TextView tCourseName, tType, tPrice, tNum, tTotal, tTicket, tCashPay, tBalance, tBalancePay, tOnlinePay;
	ImageView iBankCheck, iWxCheck;
	View lCashPay, lOnline;
	CourseItem ci;
	String type;
	Cash cash;
	/**
	 * Amounts are whole currency units; num starts at 1 and tSubtract never takes it below 1.
	 */
	int price, num = 1, balance, cashPay, balancePay, onlinePay;
	/**
	 * 2 takes the UnionPay path and 3 the WeChat path in handleResponse; bank is the default.
	 */
	int payType = 2;
	/**
	 * Id from the ADD reply, handed to CompleteActivity as "id".
	 */
	long tradeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must exist before super.onCreate so GlwBaseActivity can find the title-bar
		// views.
		setContentView(R.layout.submit);
		super.onCreate(savedInstanceState);
		title.setText("提交订单");
		ci = (CourseItem) getIntent().getSerializableExtra("courseItem");
		type = getIntent().getStringExtra("type");
		// GroupDetailActivity passes a null courseItem when tapped before its detail arrives
		if (ci == null) {
			finish();
			// Returning here keeps the rest of onCreate from reading a null ci.
			return;
		}

		tCourseName = (TextView) findViewById(R.id.tCourseName);
		tType = (TextView) findViewById(R.id.tType);
		tPrice = (TextView) findViewById(R.id.tPrice);
		tNum = (TextView) findViewById(R.id.tNum);
		tTotal = (TextView) findViewById(R.id.tTotal);
		tTicket = (TextView) findViewById(R.id.tTicket);
		tCashPay = (TextView) findViewById(R.id.tCashPay);
		tBalance = (TextView) findViewById(R.id.tBalance);
		tBalancePay = (TextView) findViewById(R.id.tBalancePay);
		tOnlinePay = (TextView) findViewById(R.id.tOnlinePay);
		iBankCheck = (ImageView) findViewById(R.id.iBankCheck);
		iWxCheck = (ImageView) findViewById(R.id.iWxCheck);
		lCashPay = findViewById(R.id.lCashPay);
		lOnline = findViewById(R.id.lOnline);
		findViewById(R.id.tSubtract).setOnClickListener(this);
		findViewById(R.id.tAdd).setOnClickListener(this);
		findViewById(R.id.lBank).setOnClickListener(this);
		findViewById(R.id.lWx).setOnClickListener(this);
		findViewById(R.id.bOk).setOnClickListener(this);
		tTicket.setOnClickListener(this);

		// secType 1限时 2平日 3假日; a running seckill of the same kind replaces the price
		int secType = "limit".equals(type) ? 1 : "holiday".equals(type) ? 3 : 2;
		// Any type other than limit or holiday, including null, counts as weekday (2) and uses
		// normalPrice; "holiday" uses holidayPrice.
		Integer p = secType == 1 ? ci.getLimitPrice() : secType == 3 ? ci.getHolidayPrice() : Integer.valueOf(ci.getNormalPrice());
		if (ci.getSecEndTime() != null && ci.getSecType() == secType)
			p = ci.getSecPrice();
		// A null price, for example a missing holiday price, becomes 0.
		price = p == null ? 0 : p;
		tCourseName.setText(ci.getCourseName());
		tType.setText(Glw.getTicketType(secType));
		tPrice.setText("￥" + price);
		// The balance is still 0 at this point, so the whole total shows as online payment until
		// the GET reply arrives.
		count();

		// A logged-out user is sent to LoginActivity; onActivityResult then reloads the balance or
		// closes this screen.
		if (UserUtil.isLogin(this))
			loadUser();
		else
			AUtil.startForResult(this, LoginActivity.class, REFRESH);
	}

	private void loadUser() {
		Request r = new Request(GET, "/user/getUser");
		// The obj comes back as a Gson Map, so JSON numbers arrive as Double, which is why
		// handleResponse casts them.
		r.setResponseType(new TypeToken<BaseResponse>() {}.getType());
		run(r);
	}

	/** 总价先减代金券, 再用余额, 余下在线支付 */
	private void count() {
		// Example: price 100, num 2 gives total 200; a 50 voucher makes cashPay 50; a balance of
		// 120 makes balancePay min(120, 150) = 120; onlinePay is 30.
		int total = price * num;
		// A voucher worth more than the total is capped at the total, so the later parts never go
		// negative.
		cashPay = cash == null ? 0 : Math.min(cash.getPrice(), total);
		balancePay = Math.min(balance, total - cashPay);
		onlinePay = total - cashPay - balancePay;
		tNum.setText(num + "");
		tTotal.setText("￥" + total);
		lCashPay.setVisibility(cash == null ? View.GONE : View.VISIBLE);
		tCashPay.setText("-￥" + cashPay);
		tBalance.setText("￥" + balance);
		tBalancePay.setText("￥" + balancePay);
		tOnlinePay.setText("￥" + onlinePay);
		// The online section is hidden when the voucher and balance cover the whole total.
		lOnline.setVisibility(onlinePay > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// The base class handles the title-bar back and right buttons.
		super.onClick(v);
		if (v.getId() == R.id.tSubtract && num > 1) {
			num--;
			count();
		}
		if (v.getId() == R.id.tAdd) {
			num++;
			count();
		}
		if (v.getId() == R.id.tTicket) {
			// Request code 1 is the one onActivityResult checks for a chosen voucher.
			AUtil.startForResult(this, CashActivity.class, 1);
		}
		if (v.getId() == R.id.lBank) {
			payType = 2;
			iBankCheck.setImageResource(R.drawable.checked);
			iWxCheck.setImageResource(R.drawable.checked2);
		}
		if (v.getId() == R.id.lWx) {
			payType = 3;
			iBankCheck.setImageResource(R.drawable.checked2);
			iWxCheck.setImageResource(R.drawable.checked);
		}
		if (v.getId() == R.id.bOk) {
			// The server receives the client's split; with no voucher, addParam drops the null
			// cashTicketId so that param is not sent.
			Request r = new Request(ADD, "/trade/save");
			r.setResponseType(new TypeToken<BaseResponse>() {}.getType());
			r.addParam("itemId", ci.getId());
			r.addParam("type", type);
			r.addParam("num", num);
			r.addParam("cashTicketId", cash == null ? null : cash.getId());
			r.addParam("payType", payType);
			r.addParam("balancePay", balancePay);
			r.addParam("onlinePay", onlinePay);
			run(r);
		}
	}

	private void toComplete() {
		Bundle b = new Bundle();
		b.putLong("id", tradeId);
		AUtil.startForResult(this, CompleteActivity.class, CLOSE, b);
	}

	@Override
	public void handleResponse(int type, BaseResponse res) {
		super.handleResponse(type, res);
		// Stop on a failed check so m is only read from accepted replies.
		if (!res.check(this))
			return;
		Map m = (Map) res.getObj();
		if (type == GET) {
			// The balance arrives as a Double and is truncated, so 88.9 becomes 88.
			balance = ((Double) m.get("balance")).intValue();
			count();
		}
		if (type == ADD) {
			tradeId = ((Double) m.get("id")).longValue();
			String tn = (String) m.get("tn");
			// Uses onlinePay from the last count: a fully covered order goes straight to
			// completion; otherwise tn starts the UnionPay plugin or a WeChat request, and the
			// completion screen opens as soon as the WeChat request has been sent.
			if (onlinePay <= 0)
				toComplete();
			else if (payType == 2)
				UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, tn, "00");
			else if (Glw.sendWx(this, tn, (String) m.get("sign"), (String) m.get("nonceStr"), (String) m.get("timeStamp")))
				toComplete();
			else
				AUtil.hint(this, "微信支付未完成");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// LoginActivity was started with REFRESH from onCreate.
		if (requestCode == REFRESH) {
			// LoginActivity finishes without a result; whether someone is logged in decides
			if (UserUtil.isLogin(this))
				loadUser();
			else
				finish();
		} else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			// The chosen voucher replaces any earlier one and count spreads the total again.
			cash = (Cash) data.getSerializableExtra("cash");
			tTicket.setText("￥" + cash.getPrice());
			count();
		} else if (resultCode == RESULT_OK && data != null && data.getStringExtra("pay_result") != null) {
			String payResult = data.getStringExtra("pay_result");
			// Compared case-insensitively: "success" completes, "fail" shows a failure hint, and
			// any other value is treated as the user cancelling.
			if (payResult.equalsIgnoreCase("success"))
				toComplete();
			else if (payResult.equalsIgnoreCase("fail"))
				AUtil.hint(this, "支付失败！");
			else
				AUtil.hint(this, "用户取消了支付");
		}
	}
}
