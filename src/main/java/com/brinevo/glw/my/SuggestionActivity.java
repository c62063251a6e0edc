/*
 * Sends free-text feedback to the server. onClick sends an ADD request only when validate finds
 * the text non-empty, and a successful reply shows a thank-you hint while the screen stays open.
 */
package com.brinevo.glw.my;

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

public class SuggestionActivity extends GlwBaseActivity {

	EditText eSuggestion;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		setContentView(R.layout.suggestion);
		super.onCreate(savedInstanceState);	
		
		title.setText("意见反馈");
		
		eSuggestion = (EditText) this.findViewById(R.id.eSuggestion);
		
		View bSuggestion = this.findViewById(R.id.bSuggestion);
		bSuggestion.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		// The text is sent as typed, without trimming.
		if(v.getId() == R.id.bSuggestion && validate()){
			Request r = new Request<User>(ADD, "/suggestion/save");
			r.setResponseType(new TypeToken<BaseResponse<User>>(){}.getType());
			r.addParam("suggestion", eSuggestion.getText());
			run(r);
		}
		
	}

	/**
	 * Rejects empty text with a hint; the text is not trimmed, so spaces alone pass.
	 */
	public boolean validate() {
		boolean r = true;
		
		String suggestion = eSuggestion.getText().toString();
		if(StringUtil.isEmpty(suggestion)){
			r = false;
			AUtil.hint(this, "请输入意见内容");
		}
		
		return r;
	}

	
	@Override
	public void handleResponse(int type, BaseResponse res) {
		// Failed replies are handled by check alone; success only shows a hint and leaves the text
		// in place.
		if(res.check(this)){
			if(type == ADD){
				AUtil.hint(this, "谢谢你的建议");
			}
		}
	}
	
}
