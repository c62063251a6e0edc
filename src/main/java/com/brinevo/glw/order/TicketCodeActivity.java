/*
 * Shows the ticket code screen and hands any list reply's items and row count to the base class's
 * list through updateXList. Tapping the right button logs the user out when a user is logged in.
 */
package com.brinevo.glw.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.util.UserUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.CourseItem;
import com.brinevo.glw.base.GlwBaseActivity;

import java.util.List;

public class TicketCodeActivity extends GlwBaseActivity implements View.OnClickListener {
	
	Button bLogout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ticket_code);
		super.onCreate(savedInstanceState);
		title.setText("我的球券");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.right) {
			if (UserUtil.isLogin(this))
				UserUtil.logout(this);
		}
	}
	
	@Override
	public void handleResponse(int type, BaseResponse res) {
		// The items are read as CourseItem records.
		List<CourseItem> records = res.getItems();
		updateXList(records,res.getRowCount());
	}
	
}
