/*
 * Booking form for either a trade or a ticket passed in the intent; the private getters read the
 * trade when present and otherwise the ticket, so one of the two must be supplied. Items of type 1
 * show a fixed end date instead of the date picker. The date and time pickers are started for
 * results with codes 1 and 2, and onActivityResult writes their results into tDate and tTime. The
 * OK button runs validate and, if it passes, posts the form to /consume/save. handleResponse then
 * shows a message chosen by the returned reserve value, sets RESULT_OK and finishes.
 */
package com.brinevo.glw.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.common.wheel.WheelWindow;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.util.AUtil;
import com.brinevo.abase.util.DateUtil;
import com.brinevo.abase.util.StringUtil;
import com.brinevo.abase.util.UserUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.GlwBaseActivity;
import com.brinevo.glw.my.Trade;
import com.brinevo.glw.order.Ticket;

import java.util.Date;
import java.util.Map;

public class ConsumeActivity extends GlwBaseActivity {
	Trade trade = null;
	Ticket ticket = null;

	TextView tDate, tAdd, tSubtract, tNum, tTime;
	TextView eNames, ePhone, eRemark;

	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.consume);
		super.onCreate(savedInstanceState);
		title.setText("订场");

		Intent i = getIntent();
		trade = (Trade) i.getSerializableExtra("trade");
		ticket = (Ticket) i.getSerializableExtra("ticket");

		tDate = (TextView) findViewById(R.id.tDate);
		TextView tDate2 = (TextView) findViewById(R.id.tDate2);
		View lTime = findViewById(R.id.lTime);
		tTime = (TextView) findViewById(R.id.tTime);
		lTime.setOnClickListener(this);

		tAdd = (TextView) findViewById(R.id.tAdd);
		tNum = (TextView) findViewById(R.id.tNum);
		tSubtract = (TextView) findViewById(R.id.tSubtract);

		eNames = (EditText) findViewById(R.id.eNames);
		ePhone = (EditText) findViewById(R.id.ePhone);
		eRemark = (EditText) findViewById(R.id.eRemark);

		View bOk = findViewById(R.id.bOk);
		View lDate = findViewById(R.id.lDate);
		View lDate2 = findViewById(R.id.lDate2);

		lDate.setOnClickListener(this);
		// Type 1 needs no chosen date, so validate skips both date checks for it and tDate stays
		// empty when sent.
		if (getType() == 1) {
			lDate.setVisibility(View.GONE);
			lDate2.setVisibility(View.VISIBLE);
			tDate2.setText(getEndDate());
		} else {
			lDate.setVisibility(View.VISIBLE);
			lDate2.setVisibility(View.GONE);
		}
		ePhone.setText(UserUtil.getPhone(this));

		bOk.setOnClickListener(this);
		tAdd.setOnClickListener(this);
		tSubtract.setOnClickListener(this);

		TextView tCourseName = (TextView) findViewById(R.id.tCourseName);
		tCourseName.setText(getCourseName());
	}

	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.lDate) {
			AUtil.startForResult(this, WheelWindow.class, 1);
		}
		if (v.getId() == R.id.lTime) {
			AUtil.startForResult(this, WheelTime.class, 2);
		}
		// Every click, not only the stepper, re-parses tNum, so it must always hold an integer;
		// "3" becomes "4" on tAdd and "2" on tSubtract.
		Integer num = Integer.valueOf(tNum.getText().toString());
		if (v.getId() == R.id.tAdd) {
			num += 1;
			tNum.setText(num + "");
		} else if (v.getId() == R.id.tSubtract) {
			if (num == 1) // 数量至少为1
				return;
			num -= 1;
			tNum.setText(num + "");
		}
		if (v.getId() == R.id.bOk) {
			if (validate()) {
				Request r = new Request(ADD, "/consume/save");
				r.setResponseType(new TypeToken<BaseResponse>() {
				}.getType());
				r.addParam("userId", UserUtil.getUserId(this));
				r.addParam("courseId", getCourseId());
				r.addParam("itemId", getItemId());
				r.addParam("date", tDate.getText().toString());
				r.addParam("time", tTime.getText());
				r.addParam("names", eNames.getText());
				r.addParam("phone", ePhone.getText());
				r.addParam("remark", eRemark.getText());
				r.addParam("num", tNum.getText());
				run(r);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			tDate.setText(data.getStringExtra("result"));
		}
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			tTime.setText(data.getStringExtra("result"));
		}
	}

	@Override
	public void handleResponse(int type, BaseResponse res) {
		if (type == ADD) {
			if (!res.check(this)) {
				AUtil.Toast(this, res.getMsg());
			} else {
				Map obj = (Map) res.getObj();
				// The untyped response leaves obj as a map, and Gson reads its JSON numbers as
				// Double, hence the cast; reserve 1 picks the first alert, any other value the
				// second.
				Double reserve = (Double) obj.get("reserve");
				if (reserve.intValue() == 1) {
					AUtil.alert(this, "提醒", "你已预约定场, 我们客服人员会查看是否有场地并跟你联系");
				} else {
					AUtil.alert(this, "提醒", "球友达人您好，您的心思，客服美眉已懂，请安心等待，随时保持手机畅通哟~【高联网】");

				}
				// RESULT_OK lets the activity that started this form for a result react to the
				// completed booking.
				setResult(Activity.RESULT_OK);
				finish();
			}

		}
	}

	private String getCourseName() {
		// Falls back to the ticket only when trade is null; with neither extra this throws.
		return trade != null ? trade.getCourseName() : ticket.getCourseName();
	}

	private Long getItemId() {
		return trade != null ? trade.getItemId() : ticket.getItemId();
	}

	private Long getCourseId() {
		return trade != null ? trade.getCourseId() : ticket.getCourseId();
	}

	private int getType() {
		return trade != null ? trade.getType() : ticket.getType();
	}

	private String getEndDate() {
		return trade != null ? trade.getEndDate() : ticket.getEndDate();
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, showing one hint: date present,
	 * time present, date not past, names, then phone.
	 */
	public boolean validate() {
		String names = eNames.getText().toString();
		String phone = ePhone.getText().toString();
		if (getType() != 1) {
			if (StringUtil.isEmpty(tDate.getText().toString())) {
				AUtil.hint(this, "请选择打球日期");
				return false;
			}
		}
		if (StringUtil.isEmpty(tTime.getText().toString())) {
			AUtil.hint(this, "请选择打球时间");
			return false;
		}
		if (getType() != 1) {
			// The parsed instant is compared with the current time, so a date that parses to the
			// start of today already counts as past, in line with the hint asking for tomorrow or
			// later.
			Date date = DateUtil.parse(tDate.getText().toString());
			if (date.getTime() < System.currentTimeMillis()) {
				AUtil.hint(this, "日期已过, 请选择明天以后的球场");
				return false;
			}
		}
		if (StringUtil.isEmpty(names)) {
			AUtil.hint(this, "请输入打球人姓名");
			return false;
		}
		if (StringUtil.isEmpty(phone)) {
			AUtil.hint(this, "请输入联系人手机");
			return false;
		}
		return true;
	}

}
