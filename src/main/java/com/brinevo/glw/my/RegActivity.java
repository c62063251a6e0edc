/*
 * Registers a new user by phone number, then logs in with the same details. onCreate sends a GET
 * with the device IMEI. If the server reports that the IMEI exists, the validation-code row is
 * shown and a code becomes required. A REG reply sends a LOGIN request with the same phone and
 * hashed password. The LOGIN reply stores the user through UserUtil and finishes with RESULT_OK.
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
import com.brinevo.abase.util.UserUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.GlwBaseActivity;

import java.util.Map;

public class RegActivity extends GlwBaseActivity implements View.OnClickListener {
	/**
	 * Request type for the SMS code request; handleResponse has no branch of its own for it.
	 */
	public static final int SEND_VALIDATE_CODE = 1;
	
	EditText ePhone;
	EditText ePwd;
	EditText ePwd2;
	EditText eInviteCode;
	EditText eValidateCode;
	View lValidateCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.reg);
		super.onCreate(savedInstanceState);		
		title.setText("注册");
		
		ePhone = (EditText) this.findViewById(R.id.ePhone);
		ePwd = (EditText) this.findViewById(R.id.ePwd);		
		ePwd2 = (EditText) this.findViewById(R.id.ePwd2);
		eInviteCode = (EditText) this.findViewById(R.id.eInviteCode);
		eValidateCode = (EditText) this.findViewById(R.id.eValidateCode);
		lValidateCode = this.findViewById(R.id.lValidateCode);
		
		Button bReg = (Button) this.findViewById(R.id.bReg);
		Button bValidateCode = (Button) this.findViewById(R.id.bValidateCode);
		View tTerm = this.findViewById(R.id.tTerm);
		
		bReg.setOnClickListener(this);
		bValidateCode.setOnClickListener(this);
		tTerm.setOnClickListener(this);
		
		// Hidden until the IMEI check says this device is already known.
		lValidateCode.setVisibility(View.GONE);
		
		String imei = AUtil.getImei(this);
		Request r = new Request<BaseResponse>(GET, "/user/checkImei");
		r.setResponseType(new TypeToken<BaseResponse>() {}.getType());
		r.addParam("imei", imei);
		run(r);		
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v.getId() == R.id.bReg && validate()) {

			// The reply is typed as a User, but the REG branch ignores it and logs in with a new
			// request.
			Request r = new Request<Object>(REG, "/user/reg");
			r.setResponseType(new TypeToken<BaseResponse<User>>() {
			}.getType());
			r.addParam("phone", ePhone.getText());
			// Only the MD5 of the password is sent. The LOGIN request hashes the same field, so
			// the two match.
			r.addParam("pwd", Md5Util.md5(ePwd.getText().toString()));
			r.addParam("imei", AUtil.getImei(this));
			r.addParam("friendInviteCode", eInviteCode.getText().toString());
			r.addParam("validateCode", eValidateCode.getText().toString().trim());
			run(r);

		}
		
		// Sends a code to whatever is in the phone field; validate is not called first.
		if (v.getId() == R.id.bValidateCode) {
			Request r = new Request<String>(SEND_VALIDATE_CODE, "/user/sendValidateCode");
			r.setResponseType(new TypeToken<BaseResponse>() {
			}.getType());
			r.addParam("phone", ePhone.getText());
			run(r);
		}
		
		if (v.getId() == R.id.tTerm) {
			AUtil.start(this, TermsActivity.class);
		}

	}

	
	
	/**
	 * Checks the fields in a fixed order and shows only the first problem found. Phone is checked
	 * untrimmed, the two passwords are trimmed before they are compared, and the code is required
	 * only after the IMEI check clears first.
	 */
	public boolean validate() {

		boolean r = false;

		String phone = ePhone.getText().toString();
		String pwd = ePwd.getText().toString().trim();
		String pwd2 = ePwd2.getText().toString().trim();
		String validateCode = this.eValidateCode.getText().toString().trim();

		if(StringUtil.isEmpty(phone)){
			AUtil.hint(RegActivity.this, "请输入手机号");
		}else if(StringUtil.isEmpty(pwd)){
			AUtil.hint(RegActivity.this, "请输入密码");
		}else if(StringUtil.isEmpty(pwd2)){
			AUtil.hint(RegActivity.this, "请输入确认密码");
		}else if(!first && StringUtil.isEmpty(validateCode)){
			AUtil.hint(RegActivity.this, "请输入验证码");
		}else if (!pwd.equals(pwd2)) {
			AUtil.hint(RegActivity.this, "密码和确认密码不一致, 请重新输入");
		} else {
			r = true;
		}
		
		return r;

	}
	
	/**
	 * True means the IMEI check has not found this device, so no validation code is needed.
	 */
	boolean first = true;
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleResponse(int type, BaseResponse res) {

		if (res.check(this)) {

			if(type == GET){
				// The GET reply's object is read as a map with a Boolean "exist" entry.
				Boolean exist = (Boolean) ((Map<String, Object>)res.getObj()).get("exist");
				if(exist){
					first = false;
					lValidateCode.setVisibility(View.VISIBLE);
				}
			}
			
			// After registering, logs straight in with the phone and password still in the form.
			if (type == REG) {
				AUtil.hint(this, "注册成功!");

				Request r = new Request<String>(LOGIN, "/user/login");
				r.setResponseType(new TypeToken<BaseResponse<User>>() {
				}.getType());
				r.addParam("phone", ePhone.getText());
				r.addParam("pwd", Md5Util.md5(ePwd.getText().toString()));			
				run(r);

			}
	
			if (type == LOGIN) {

				User u = (User) res.getObj();
				// Saves the id, phone and password hash that the server returned, not the typed
				// values.
				UserUtil.login(this, u.getId(), u.getPhone(),
						u.getPwd());
				
				this.setResult(RESULT_OK);
				this.finish();				
			}
		
		}
	}
}
