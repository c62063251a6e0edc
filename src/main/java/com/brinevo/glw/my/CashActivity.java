/*
 * Lists the user's cash tickets page by page from /userCashTicket/list and lets the user add one
 * by number through /userCashTicket/save. The from extra sets the mode. With "my" the screen is a
 * plain listing of all tickets. Otherwise the list is narrowed to status 2, and CashAdapter lets a
 * tap return a ticket to the caller. A successful add reloads the list so the new ticket appears.
 */
package com.brinevo.glw.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.util.AUtil;
import com.brinevo.abase.util.StringUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.GlwBaseActivity;

import java.util.List;

public class CashActivity extends GlwBaseActivity {
	EditText eNo;
	/**
	 * Read once in onCreate. It stays null when the intent has no from extra, and null counts as
	 * picking mode in both list and CashAdapter.
	 */
	String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.cash);
		super.onCreate(savedInstanceState);
		title.setText("代金券");
		
		Intent i = getIntent();
		if (i != null) {
			from = i.getStringExtra("from");
		}
		
		eNo = (EditText) findViewById(R.id.eNo);
		View bAdd = findViewById(R.id.bAdd);

		bAdd.setOnClickListener(this);
		adapter = new CashAdapter(this);
		initList();
		list();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.bAdd && validate()) {
			Request<BaseResponse> r = new Request<BaseResponse>(
					ADD,
					"/userCashTicket/save");
			r.setResponseType(new TypeToken<BaseResponse>() {
			}.getType());
			r.addParam("no", eNo.getText());
			run(r);
		}
	}
	
	
	public boolean validate() {
		boolean valid = true;
		String no = eNo.getText().toString();
		if (StringUtil.isEmpty(no)) {
			AUtil.hint(this, "请输入代金券号");
			valid = false;
		}
		return valid;
	}

	@Override
	protected void list() {
		Request<BaseResponse<Cash>> r = new Request<BaseResponse<Cash>>(
				LIST,
				"/userCashTicket/list");
		r.setResponseType(new TypeToken<BaseResponse<Cash>>() {
		}.getType());
		r.addParam("page", page);
		// when picking a ticket, only offer those with status 2
		if (!"my".equals(from)) {
			r.addParam("status", 2);
		}		
		run(r);
	}

	@Override
	public void handleResponse(int type, BaseResponse res) {
		if (type == LIST) {
			res.check(this);
			List<Cash> records = res.getItems();
			updateList(records,res.getRowCount());
			AUtil.setListViewHeight(listView);
		} else if (type == ADD) {
			// A failed add shows the server message and leaves the list unchanged; only a success
			// calls list() again.
			if(!res.isSuccess()){
				AUtil.hint(this, res.getMsg());
			}else{
				AUtil.hint(this, "成功添加代金券");
				list();
			}
		} 
	}

	public String getFrom() {
		return from;
	    
	}

}
