/*
 * Lists the user's trade records one page at a time. onCreate installs a TradeAdapter, sets up the
 * list through initXList and requests the first page. Each reply's items and total row count go to
 * updateXList.
 */
package com.brinevo.glw.my;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.glw.R;
import com.brinevo.glw.base.GlwBaseActivity;

import java.util.List;

// 交易记录
public class TradeActivity extends GlwBaseActivity {

	Float balance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.trade);
		super.onCreate(savedInstanceState);
		title.setText("交易明细");

		// The adapter must exist before initXList.
		adapter = new TradeAdapter(this);
		initXList();
		
		list();
		
	}

	/**
	 * Overrides the base list hook and sends the current page value held by the base class.
	 */
	@Override
	protected void list() {

		Request r = new Request<String>(LIST, "/trade/list");
		r.setResponseType(new TypeToken<BaseResponse<Trade>>() {}.getType());
		r.addParam("page", page);
		run(r);

	}

	@Override
	public void handleResponse(int type, BaseResponse res) {

		// The result of check is ignored, so updateXList runs even for a failed reply.
		res.check(this);
		List<Trade> records = res.getItems();
		updateXList(records, res.getRowCount());
		
	}

}
