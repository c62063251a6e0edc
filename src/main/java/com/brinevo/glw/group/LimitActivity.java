/*
 * Lists course items of one kind in pages. onCreate takes the kind from the intent, keeping limit
 * by default; seckill and notReserve change the title and the adapter's row style. list() sends
 * the kind, city, coordinates and page number to /courseItem/list. handleResponse hands the items
 * and row count to updateXList.
 */
package com.brinevo.glw.group;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.util.SettingUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.CourseItem;
import com.brinevo.glw.base.GlwBaseActivity;

import java.util.List;

public class LimitActivity extends GlwBaseActivity {

	
	/**
	 * Sent as the request's type parameter; the values seckill and notReserve are also passed to
	 * the adapter.
	 */
	public String type = "limit";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.group);
		super.onCreate(savedInstanceState);
		
		title.setText("限时挥杆");
		
		Intent intent = getIntent();
		// Without a type extra the "limit" default stays.
		if(intent!=null && intent.getStringExtra("type")!=null)
			type = intent.getStringExtra("type");
		adapter = new LimitAdapter(this);
		initXList();		
		
		list();
		
		// The adapter's type is set after list() is issued; until then LimitAdapter draws ordinary
		// rows.
		LimitAdapter la = (LimitAdapter) adapter;
		if("seckill".equals(type)){
			title.setText("秒杀专区");
			la.setType(type);
			tEmpty.setText("不定期秒杀，敬请期待！");
		}
		if("notReserve".equals(type)){
			title.setText("免预约打球");
			la.setType("notReserve");			
		}

	}

	
	@Override
	protected void list() {
		Request r = new Request(LIST
				, "/courseItem/list");
		r.setResponseType(new TypeToken<BaseResponse<CourseItem>>() {
		}.getType());		
		r.addParam("type", type);
		r.addParam("cityId", SettingUtil.getValue(this, "CityId"));
		r.addParam("longitude", SettingUtil.getLongitude(this));
		r.addParam("latitude", SettingUtil.getLatitude(this));
		r.addParam("page", page);
		run(r);		
	}

	@Override
	public void handleResponse(int type, BaseResponse res) {
		// The request id and res.check are not consulted; every response is treated as a list
		// page.
		List<CourseItem> records = res.getItems();
		
		updateXList(records, res.getRowCount());
	}
	
	

}
