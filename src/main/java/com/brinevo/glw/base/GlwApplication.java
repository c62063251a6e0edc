/*
 * Keeps the MainActivity that registers itself in its onCreate, so tab screens can call toHome.
 */
package com.brinevo.glw.base;

import com.brinevo.abase.core.BaseApplication;
import com.brinevo.glw.home.MainActivity;

/**
 * 应用类, 记住首页(标签页)以便其他视图回到首页
 */
public class GlwApplication extends BaseApplication {

	private MainActivity home;

	public MainActivity getHome() {
		return home;
	}

	public void setHome(MainActivity home) {
		this.home = home;
	}
}
