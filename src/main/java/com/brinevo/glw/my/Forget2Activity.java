/*
 * Second step of password recovery, for the phone number handed over by the first step. A
 * validation code is requested from /user/sendValidateCode as soon as the screen opens, and again
 * on each tap of the code button. The OK button then posts the phone, the MD5 of the new password
 * and the trimmed code to /user/changePwd. Only a successful change shows a hint, and the screen
 * stays open afterwards.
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
import com.brinevo.abase.util.Md5Util;
import com.brinevo.abase.util.StringUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.GlwBaseActivity;

public class Forget2Activity extends GlwBaseActivity implements View.OnClickListener {
	EditText eValidateCode;
	EditText ePwd;
	public static final int SEND_VALIDATE_CODE = 1;
	String phone = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.forget2);
		super.onCreate(savedInstanceState);
		title.setText("找回密码");
		// The phone comes from the previous step and cannot be edited here; every request on this
		// screen uses it.
		phone = getIntent().getExtras().getString("phone");
		ePwd = (EditText) findViewById(R.id.ePwd);
		eValidateCode = (EditText) findViewById(R.id.eValidateCode);
		Button bValidateCode = (Button) findViewById(R.id.bValidateCode);

		Button bOk = (Button) findViewById(R.id.bOk);
		bOk.setOnClickListener(this);
		bValidateCode.setOnClickListener(this);

		sendValidateCode();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.bOk && validate()) {
			Request<BaseResponse<User>> r = new Request<BaseResponse<User>>(
					CHANGE_PWD, "/user/changePwd");
			r.setResponseType(new TypeToken<BaseResponse<User>>() {
			}.getType());
			r.addParam("phone", phone);
			// validate checked the trimmed text, but the hash is taken of the field as typed, so
			// surrounding spaces become part of the password.
			r.addParam("pwd", Md5Util.md5(ePwd.getText().toString()));
			r.addParam("validateCode", eValidateCode.getText().toString().trim());
			run(r);
		}
		if (v.getId() == R.id.bValidateCode) {
			sendValidateCode();
		}
	}

	private void sendValidateCode() {
		Request<BaseResponse> r = new Request<BaseResponse>(
				SEND_VALIDATE_CODE,
				"/user/sendValidateCode");
		r.addParam("phone", phone);
		r.setResponseType(new TypeToken<BaseResponse>() {
		}.getType());
		run(r);
	}

	public boolean validate() {
		String pwd = ePwd.getText().toString().trim();
		boolean valid = true;
		String validateCode = eValidateCode.getText().toString().trim();

		// The code is checked first, so when both fields are empty only the code hint shows and
		// focus goes to the code field.
		if (StringUtil.isEmpty(validateCode)) {
			AUtil.errorHint(handler, eValidateCode, "请输入验证码");
			eValidateCode.requestFocus();
			valid = false;
		} else if (StringUtil.isEmpty(pwd)) {
			AUtil.errorHint(handler, ePwd, "请输入密码");
			ePwd.requestFocus();
			valid = false;
		}
		return valid;
	}

	@Override
	public void handleResponse(int type, BaseResponse res) {
		if (res.check(this)) {
			if (type == CHANGE_PWD) {
				AUtil.hint(this, "密码修改成功!");
			}
		}
	}
}
