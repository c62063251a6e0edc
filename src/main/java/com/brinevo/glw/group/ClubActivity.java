/*
 * Shows one course's details for the CourseItem passed in the intent. onCreate wires the views and
 * clicks, then sends a GET for the course by id. handleResponse fills the text and image and keeps
 * the phone number and coordinates in fields. Those fields drive the clicks: the address row opens
 * a map with the coordinates, and the phone row asks for confirmation with request code 1. When
 * that confirmation comes back OK, onActivityResult places the call.
 */
package com.brinevo.glw.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.util.AUtil;
import com.brinevo.abase.util.StringUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.CourseItem;
import com.brinevo.glw.base.GlwBaseActivity;

public class ClubActivity extends GlwBaseActivity{
	CourseItem ci;
	ImageView iImage;
	TextView tAddress, tPhone, tIntro, tfacility;
	String phone;
	double longitude, latitude;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.club);
		super.onCreate(savedInstanceState);
		
		// The caller must put a CourseItem under "courseItem"; without it ci is null and the title
		// line below fails.
		ci = (CourseItem)getIntent().getSerializableExtra("courseItem");
		title.setText(ci.getCourseName());
		View back = findViewById(R.id.back);
		back.setOnClickListener(this);
		
		iImage = (ImageView) findViewById(R.id.iImage);
		tAddress = (TextView) findViewById(R.id.tAddress);
		tPhone = (TextView) findViewById(R.id.tPhone);
		tIntro = (TextView) findViewById(R.id.tIntro);
		tfacility = (TextView) findViewById(R.id.tfacility);
		
		View lAddress = findViewById(R.id.lAddress);
		View lPhone = findViewById(R.id.lPhone);
		
		lAddress.setOnClickListener(this);
		lPhone.setOnClickListener(this);
		
		// Request type GET must match the check in handleResponse.
		Request r = new Request(GET, "/course/getCourse");
		r.setResponseType(new TypeToken<BaseResponse<Course>>(){}.getType());
		r.addParam("id", ci.getCourseId());
		run(r);
	}
	
	@Override
	public void onClick(View v){
		super.onClick(v);
		if(v.getId() == R.id.back){
			finish();
		}
		if(v.getId() == R.id.lAddress){
			Bundle b = new Bundle();
			// Until the response arrives both coordinates are still their default 0.0, so the map
			// receives those.
			b.putDouble("longitude", longitude);
			b.putDouble("latitude", latitude);
			AUtil.start(this, CourseMapActivity.class, b);
		}
		// phone is filled only by the GET response, so a tap before it arrives does nothing.
		if(v.getId() == R.id.lPhone){
			if(StringUtil.isNotEmpty(phone))
				AUtil.confirm(this, "确认要电话联系吗?", 1);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches the confirm dialog raised by the phone row in onClick.
		if(resultCode == Activity.RESULT_OK && requestCode == 1) {
			AUtil.call(this, phone);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void handleResponse(int type, BaseResponse res) {
		if(type == GET && res.check(this)) {
			Course c = (Course)res.getObj();
			AUtil.loadImage(this, iImage, c.getImgUrl2());
			// Adding "" turns a null field into the text "null" instead of throwing.
			tAddress.setText(c.getAddress() + "");
			tPhone.setText("" + c.getPhone());
			tIntro.setText(c.getIntro() + "");
			tfacility.setText(c.getFacility() + "");
			phone = c.getPhone();
			longitude = c.getLongitude();
			latitude = c.getLatitude();
		}
	}
}
