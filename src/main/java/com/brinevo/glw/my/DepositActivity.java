/*
 * Takes a withdrawal amount and posts it to /trade/deposit. The request goes out only when
 * validate finds the field non-empty. On failure handleResponse shows the server message. On
 * success it hints that the withdrawal was submitted, sets RESULT_OK and closes, so a caller that
 * started this screen for a result learns it went through.
 */
package com.brinevo.glw.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.util.AUtil;
import com.brinevo.abase.util.StringUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.GlwBaseActivity;

public class DepositActivity extends GlwBaseActivity implements View.OnClickListener  {
	EditText eMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.deposit);
		super.onCreate(savedInstanceState);
		title.setText("提现");
		eMoney=(EditText) findViewById(R.id.eMoney);
		View bOk = findViewById(R.id.bOk);
		bOk.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId()==R.id.bOk && validate()){
			Request<BaseResponse> r = new Request<BaseResponse>(
					ADD, "/trade/deposit");
			r.setResponseType(new TypeToken<BaseResponse>() {
			}.getType());
			// The amount is sent as the raw field text; only emptiness is checked, not the number
			// format.
			r.addParam("amount", eMoney.getText());
			run(r);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void handleResponse(int type, BaseResponse res) {
		// Failure is tested before the type, so an error reply of any type shows its message and
		// keeps the screen open.
		if(!res.isSuccess()){
			AUtil.hint(this, res.getMsg());
		}
		else if (type == ADD) {			
			AUtil.hint(this, "已经提交提现, 请等待客服人员处理");
			setResult(RESULT_OK);
			finish();
		} 
	}

    public boolean validate() {
    	String value = eMoney.getText().toString();
    	boolean valid = true;
    	if(StringUtil.isEmpty(value)){
    		AUtil.hintWrong(this, "不能为空, 请输入");
    		valid = false;
    	}
    	return valid;
    }
}
