/*
 * Shows a paged list of cities fetched from /city/list, using the list and request plumbing from
 * GlwBaseActivity. handleResponse passes each response's items and row count to updateXList.
 * finishWithCity returns the chosen city to the caller under the extra "obj" with RESULT_OK.
 * FirstActivity reads that extra when it started this screen with request code 1.
 */
package com.brinevo.glw.home;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.core.SimpleObject;
import com.brinevo.glw.R;
import com.brinevo.glw.base.CourseItem;
import com.brinevo.glw.base.GlwBaseActivity;
import com.brinevo.glw.base.SimpleAdapter;

import java.util.List;

public class CityActivity extends GlwBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base onCreate runs, and title, used right after, is a
		// base-class field.
		setContentView(R.layout.simple_list);
		
		super.onCreate(savedInstanceState);
		
		title.setText("选择城市");
		
		adapter = new SimpleAdapter(this);
		initXList();
		
		list();
	}
	@Override
	protected void list(){
		Request request = new Request(LIST, "/city/list");
		request.setResponseType(new TypeToken<BaseResponse<SimpleObject>>() {}.getType());
		request.addParam("page", page);
		run(request);	
	}
	@Override
	public void handleResponse(int type, BaseResponse res){
		List<CourseItem> records = res.getItems();
		updateXList(records, res.getRowCount());		
	}
	/**
	 * Ends this screen and hands the picked city back to the activity that started it for a
	 * result.
	 */
	public void finishWithCity(SimpleObject city){
		Intent intent=new Intent();
		intent.putExtra("obj", city);			  
		setResult(RESULT_OK, intent);	
		finish();
	}	
}
