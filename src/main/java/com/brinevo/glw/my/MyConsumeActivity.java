/*
 * Lists the user's course bookings page by page: onCreate installs MyConsumeAdapter and the shared
 * list, then list() asks /consume/list for the current page, and each answer is appended through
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

public class MyConsumeActivity extends GlwBaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.myconsume);
		super.onCreate(savedInstanceState);
		title.setText("球场预订");
		adapter = new MyConsumeAdapter(this);
		initXList();
		list();
	}

	protected void onResume() {
		super.onResume();
	}

	protected void list() {
		Request r = new Request(LIST, "/consume/list");
		// Dates in the answer are parsed with the yyyy-MM-dd pattern.
		r.setDateFormat("yyyy-MM-dd");
		r.addParam("page", page);
		r.setResponseType(new TypeToken<BaseResponse<Consume>>() {}.getType());
		run(r);
	}
	
	/**
	 * The type is not looked at: every answer is handled as a list page.
	 */
	public void handleResponse(int type, BaseResponse res) {
		res.check(this);
		List<Consume> records = res.getItems();
		updateXList(records, res.getRowCount());
	}
}
