/*
 * Lists course items of the group kind in the simple_list layout, requesting them page by page
 * from /courseItem/list.
 */
package com.brinevo.glw.group;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.glw.R;
import com.brinevo.glw.base.CourseItem;
import com.brinevo.glw.base.GlwBaseActivity;

public class SelectCashTicketActivity extends GlwBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.simple_list);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void list() {
		// Same id LIST as LimitActivity; each activity handles its own responses.
		Request r = new Request(LIST
				, "/courseItem/list");
		r.setResponseType(new TypeToken<BaseResponse<CourseItem>>() {
		}.getType());
		
		// Unlike LimitActivity, no city or coordinate parameters are sent.
		r.addParam("type", "group");
		r.addParam("page", page);
		
		run(r);		
	}

}
