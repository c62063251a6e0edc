/*
 * Shows the map layout titled 球场位置 and marks the point given by the longitude and latitude extras,
 * each 0 when absent.
 */
package com.brinevo.glw.group;

import android.os.Bundle;

import com.brinevo.glw.R;
import com.brinevo.glw.base.GlwBaseActivity;
import com.brinevo.stub.map.MapView;

/**
 * 球场位置: 在地图上标出 longitude/latitude 所指的点
 */
public class CourseMapActivity extends GlwBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate because GlwBaseActivity looks up the title-bar views there.
		setContentView(R.layout.map);
		super.onCreate(savedInstanceState);
		title.setText("球场位置");
		MapView mapView = (MapView) findViewById(R.id.bmapView);
		mapView.setPoint(getIntent().getDoubleExtra("longitude", 0), getIntent().getDoubleExtra("latitude", 0));
	}
}
