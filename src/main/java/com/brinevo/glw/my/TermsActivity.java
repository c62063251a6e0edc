/*
 * Shows the terms of use by loading a fixed HTML page from the server into a WebView.
 */
package com.brinevo.glw.my;

import android.os.Bundle;
import android.webkit.WebView;

import com.brinevo.glw.R;
import com.brinevo.glw.base.GlwBaseActivity;

public class TermsActivity extends GlwBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.terms);
		super.onCreate(savedInstanceState);		
		title.setText("使用条款");
		
		WebView mWebView = (WebView) this.findViewById(R.id.web);
		
		mWebView.loadUrl("http://203.0.113.10:8080/api/terms.html");
		
	}

}
