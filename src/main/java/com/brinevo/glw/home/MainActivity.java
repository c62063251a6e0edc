/*
 * Launcher TabActivity with four tabs: FirstActivity, GroupActivity twice (type extra "group" and
 * "near"), and MyActivity. The bottom RadioGroup switches them, and the activity registers itself
 * with GlwApplication so child screens can return to the first tab through toHome.
 */
package com.brinevo.glw.home;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.brinevo.glw.R;
import com.brinevo.glw.base.GlwApplication;
import com.brinevo.glw.group.GroupActivity;
import com.brinevo.glw.my.MyActivity;

/**
 * 启动视图: 首页、团购、附近、我的四个标签, 由底部单选按钮切换
 */
public class MainActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {

	TabHost tabHost;
	RadioGroup radio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		((GlwApplication) getApplication()).setHome(this);

		tabHost = getTabHost();
		// Added first so it is tab index 0, which toHome selects.
		addTab("home", FirstActivity.class, null);
		addTab("hot", GroupActivity.class, "group");
		addTab("near", GroupActivity.class, "near");
		addTab("my", MyActivity.class, null);

		radio = (RadioGroup) findViewById(R.id.main_radio);
		radio.setOnCheckedChangeListener(this);
	}

	private void addTab(String tag, Class<?> cls, String type) {
		Intent i = new Intent(this, cls);
		if (type != null)
			i.putExtra("type", type);
		// The indicator is only the tag because the RadioGroup is the visible switcher.
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag).setContent(i));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids other than the four buttons leave the current tab unchanged.
		if (checkedId == R.id.rHome)
			tabHost.setCurrentTabByTag("home");
		else if (checkedId == R.id.rHot)
			tabHost.setCurrentTabByTag("hot");
		else if (checkedId == R.id.rNear)
			tabHost.setCurrentTabByTag("near");
		else if (checkedId == R.id.rMy)
			tabHost.setCurrentTabByTag("my");
	}

	/** 回到首页标签 */
	public void toHome() {
		radio.check(R.id.rHome);
		// RadioGroup.check does nothing when rHome is already checked, so the tab is also selected
		// directly.
		tabHost.setCurrentTab(0);
	}

}
