package com.brinevo.glw.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.brinevo.abase.core.BaseActivity;
import com.brinevo.glw.R;

/**
 * 应用视图基类: 标题栏的返回和右侧按钮交给 onClick, 返回键由 BaseActivity 结束视图
 */
public class GlwBaseActivity extends BaseActivity {

	protected GlwApplication app;
	protected View back;

	/**
	 * Screens set their content view before calling this, so the title bar views are found here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (GlwApplication) getApplication();
		handler = new Handler();
		back = findViewById(R.id.back);
		if (back != null)
			back.setOnClickListener(this);
		if (right != null)
			right.setOnClickListener(this);
	}

	/** A tab's screen (inside the launcher) stays open when it closes: the home tab shows instead. */
	@Override
	public void finish() {
		if (isChild())
			app.getHome().toHome();
		else
			super.finish();
	}
}
