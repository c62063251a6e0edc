/*
 * Login screen that posts the phone and the MD5 of the password to /user/login. The right-hand
 * button links to Forget1Activity and the register button links to RegActivity. On a successful
 * login, the id, phone and pwd of the returned User are stored through UserUtil, a
 * com.brinevo.glw.Notify broadcast is sent, and the screen finishes.
 */
package com.brinevo.glw.my;

import android.content.Intent;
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

public class LoginActivity extends GlwBaseActivity implements View.OnClickListener {
	EditText ePhone;
	EditText ePwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.login);
		super.onCreate(savedInstanceState);
		title.setText("登录");
		ePhone = (EditText) findViewById(R.id.ePhone);
		ePwd = (EditText) findViewById(R.id.ePwd);

		Button bReg = (Button) findViewById(R.id.bReg);
		Button bLogin = (Button) findViewById(R.id.bLogin);

		bReg.setOnClickListener(this);
		bLogin.setOnClickListener(this);
		Button right = (Button) findViewById(R.id.right);
		right.setVisibility(View.VISIBLE);
		right.setText("忘记密码");
		right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.bLogin && validate()) {
			Request<BaseResponse<User>> r = new Request<BaseResponse<User>>(
					LOGIN, "/user/login");
			r.setResponseType(new TypeToken<BaseResponse<User>>() {
			}.getType());
			r.addParam("phone", ePhone.getText());
			r.addParam("pwd", Md5Util.md5(ePwd.getText().toString()));
			run(r);
		}
		if (v.getId() == R.id.right) {
			AUtil.start(this, Forget1Activity.class);
		}
		if (v.getId() == R.id.bReg) {
			// Registration is started for a result under the CLOSE request code, unlike the
			// forgot-password screen, which is started without one.
			AUtil.startForResult(this, RegActivity.class, CLOSE);
		}
	}

	public boolean validate() {
		String phone = ePhone.getText().toString();
		// The trim applies only to this emptiness check; the login request hashes the field text
		// as typed.
		String pwd = ePwd.getText().toString().trim();
		boolean valid = true;
		if (StringUtil.isEmpty(phone)) {
			AUtil.hint(this, "请输入手机号");
			valid = false;
		} else if (StringUtil.isEmpty(pwd)) {
			AUtil.hint(this, "请输入正确的密码");
			valid = false;
		}
		return valid;
	}

	@Override
	public void handleResponse(int type, BaseResponse res) {
		if (res.check(this)) {
			switch (type) {
			case LOGIN:
				User u = (User) res.getObj();

				// The pwd stored here is whatever the server returned in the User, not the hash
				// sent in the request.
				UserUtil.login(this, u.getId(), u.getPhone(), u.getPwd());
				// let other screens know the user has logged in
				Intent mIntent = new Intent("com.brinevo.glw.Notify");
				sendBroadcast(mIntent);
				finish();
				break;
			default:
				break;
			}
		}
	}
}
