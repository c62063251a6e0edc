/*
 * Shows the balance passed in by the caller above a paged list of trades from /trade/accountList.
 * A right-hand button opens DepositActivity for a withdrawal. list() sends the current page
 * number, and handleResponse passes the items and the total row count to updateXList, which fills
 * AccountAdapter.
 */
package com.brinevo.glw.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.util.AUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.GlwBaseActivity;

import java.util.List;

public class AccountActivity extends GlwBaseActivity {
	int balance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.account);
		super.onCreate(savedInstanceState);
		title.setText("帐户余额");
		// Falls back to 0 when the starting intent carries no balance extra, so the screen then
		// shows ￥0.
		balance = getIntent().getIntExtra("balance", 0);
		TextView tBalance = (TextView) findViewById(R.id.tBalance);
		tBalance.setText("￥" + balance);
		Button deposit = (Button) findViewById(R.id.right);
		deposit.setText("提现");
		deposit.setVisibility(View.VISIBLE);
		deposit.setOnClickListener(this);
		adapter = new AccountAdapter(this);
		initXList();
		list();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId()==R.id.right){
			AUtil.start(this, DepositActivity.class);
		}
	}

	@Override
	protected void list() {
		Request<BaseResponse<Trade>> r = new Request<BaseResponse<Trade>>(
				LIST,
				"/trade/accountList");
		r.setResponseType(new TypeToken<BaseResponse<Trade>>() {
		}.getType());
		// page is held by the base class, and each call to list asks for whatever page it holds at
		// that moment.
		r.addParam("page", page);
		run(r);
	}

	@Override
	public void handleResponse(int type, BaseResponse res) {
		res.check(this);
		List<Trade> records = res.getItems();
		updateXList(records,res.getRowCount());
	}

}
