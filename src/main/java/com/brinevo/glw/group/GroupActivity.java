/*
 * Shows a paged list of course items. The intent's "type" picks the query mode and title, and
 * defaults to "group". list() sends that mode with the page, city, stored location and search key,
 * and each response goes to updateXList with the total row count.
 */
package com.brinevo.glw.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.util.SettingUtil;
import com.brinevo.abase.util.StringUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.CourseItem;
import com.brinevo.glw.base.GlwBaseActivity;

import java.util.List;

public class GroupActivity extends GlwBaseActivity{
	
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.group);
		super.onCreate(savedInstanceState);
		title.setText("全部团购");
		
		
		Intent i = getIntent();
		if(i != null){
			String t = i.getStringExtra("type");
			if(StringUtil.isNotEmpty(t))
				type = t;
		}
		// The "near" check comes before "nearCourse" is rewritten to "near", so only a plain
		// "near" hides the back button.
		if(type.equals("near")){
			title.setText("附近球场");
			back.setVisibility(View.GONE);
		}
		if(type.equals("nearCourse")){
			type = "near";
			title.setText("附近球场");
		}
		
		if(type.equals("search")){
			title.setText("搜索");
			// Only the search mode reads a key; other modes send the empty default.
			key = i.getStringExtra("key");
		}
		if(type.equals("notReserve")){
			title.setText("免预约打球");
		}
		
		adapter = new GroupAdapter(this);
		initXList();
		list();
	}
	String type = "group", key = "";
	@SuppressWarnings("unchecked")
	@Override
	protected void list() {
		Request r = new Request(LIST, "/courseItem/list");
		r.setResponseType(new TypeToken<BaseResponse<CourseItem>>(){}.getType());
		r.addParam("type", type);
		r.addParam("page", page);
		r.addParam("cityId", SettingUtil.getValue(this, "CityId"));
		r.addParam("longitude", SettingUtil.getLongitude(this));
		r.addParam("latitude", SettingUtil.getLatitude(this));
		r.addParam("key", key);
		
		run(r);
	}
	@Override
	public void handleResponse(int type, BaseResponse res) {
		// Every response, whatever its type, is treated as a page of items.
		List<CourseItem> records = res.getItems();
		updateXList(records, res.getRowCount());
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
