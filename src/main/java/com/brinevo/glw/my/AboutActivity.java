/*
 * Shows the about screen by fetching two config entries from /config/getConfig: one for the
 * service phone line and one for the intro text. Each request carries its own type tag, GET or
 * GET2, and handleResponse uses that tag to route the content value of the returned map into the
 * matching TextView.
 */
package com.brinevo.glw.my;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.glw.R;
import com.brinevo.glw.base.GlwBaseActivity;

import java.util.Map;

public class AboutActivity extends GlwBaseActivity {
	TextView tIntro;
	TextView tPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.about);
		super.onCreate(savedInstanceState);
		title.setText("关于");
		tIntro = (TextView) findViewById(R.id.tIntro);
		tPhone = (TextView) findViewById(R.id.tPhone);
		// Both requests hit the same path and differ only in their tag and code parameter, so the
		// tag is the only way handleResponse can tell the replies apart.
		Request<BaseResponse> rPhone = new Request<BaseResponse>(
				GET, "/config/getConfig");
		rPhone.setResponseType(new TypeToken<BaseResponse>() {
		}.getType());
		rPhone.addParam("code", "GlwPhone");
		run(rPhone);

		Request<BaseResponse> rIntro = new Request<BaseResponse>(
				GET2, "/config/getConfig");
		rIntro.setResponseType(new TypeToken<BaseResponse>() {
		}.getType());
		rIntro.addParam("code", "GlwIntro");
		run(rIntro);
	}

	@Override
	public void handleResponse(int type, BaseResponse res) {
		if (res.check(this)) {
			if (type == GET) {
				Map obj = (Map) res.getObj();
				tPhone.setText("商务服务热线: " + obj.get("content").toString());
			}

			if (type == GET2) {
				Map obj = (Map) res.getObj();
				tIntro.setText( obj.get("content").toString());
			}
		}
	}
}
