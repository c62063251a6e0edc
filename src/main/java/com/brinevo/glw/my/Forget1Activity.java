/*
 * First step of password recovery. It checks the entered phone number with /user/checkPhone and,
 * once the server accepts it, opens Forget2Activity with the number in the bundle under "phone".
 * validate only stops an empty field and leaves every other check to the server.
 */
package com.brinevo.glw.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.util.AUtil;
import com.brinevo.abase.util.StringUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.GlwBaseActivity;

public class Forget1Activity extends GlwBaseActivity implements View.OnClickListener {
	EditText ePhone;
	/**
	 * Type tag for the phone check request, matched in handleResponse to know which reply arrived.
	 */
	public static final int CHECK_PHONE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.forget1);
		super.onCreate(savedInstanceState);
		title.setText("找回密码");
		ePhone = (EditText) findViewById(R.id.ePhone);
		Button bNext = (Button) findViewById(R.id.bNext);
		bNext.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.bNext && validate()) {
			Request<BaseResponse> r = new Request<BaseResponse>(
					CHECK_PHONE,
					"/user/checkPhone");
			r.addParam("phone", ePhone.getText());
			r.setResponseType(new TypeToken<BaseResponse>() {
			}.getType());
			run(r);
		}
	}
	
	public boolean validate() {
		String phone = ePhone.getText().toString();
		boolean valid = true;
		if (StringUtil.isEmpty(phone)) {
			AUtil.hint(this, "请输入手机号");
			valid = false;
		}
		return valid;
	}

	@Override
	public void handleResponse(int type, BaseResponse res) {
		if (res.check(this)) {
			switch (type) {
			case CHECK_PHONE:
				Bundle bundle = new Bundle();
				// The field is read again when the reply arrives, so an edit made while the
				// request was in flight is what gets passed on.
				bundle.putString("phone", ePhone.getText().toString());
				AUtil.start(this, Forget2Activity.class,bundle);
				break;
			default:
				break;
			}
		}
	}
}
