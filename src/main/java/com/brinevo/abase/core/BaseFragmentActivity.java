/*
 * Base FragmentActivity that shares the same operation codes, looks up the title bar and progress
 * spinner after super.onCreate, and sends requests through NetUtil with itself as the handler.
 * handleResponse hides the spinner and then calls res.check on this activity.
 */
package com.brinevo.abase.core;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinevo.glw.R;

/**
 * 视图基类
 */
public class BaseFragmentActivity
		extends FragmentActivity
		implements INetResponse {

	/**
	 * 网络操作编号
	 */
	public static final int LIST = 901;
	public static final int GET = 902;
	public static final int ADD = 903;
	public static final int LIST2 = 904;
	public static final int DELETE = 905;
	public static final int EDIT = 906;
	public static final int SAVE = 907;
	public static final int ELIST = 907;

	public static final int UPLOAD = 909;
	public static final int SELECT = 911;
	public static final int GET2 = 912;
	public static final int GET3 = 913;

	public static final int TOKEN = 959;
	public static final int LOGIN = 950;
	public static final int REG = 951;
	public static final int FORGET = 952;
	public static final int CHANGE_PWD = 953;

	// 标题栏文字内容
	protected TextView title;
	protected Button left;
	protected Button right;

	// 加载图片
	protected ProgressBar running;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// get the views
		title = (TextView) findViewById(R.id.title);
		left = (Button) findViewById(R.id.left);
		right = (Button) findViewById(R.id.right);
		// Any of these views is null when the current layout lacks its id. handleResponse guards
		// running for that reason.
		running = (ProgressBar) findViewById(R.id.running);
	}

	/**
	 * request network
	 */
	public void run(Request req) {
		NetUtil.run(this, req, true);
	}

	public void run(Request req, boolean needProcessing) {
		NetUtil.run(this, req, needProcessing);
	}

	@Override
	public void handleResponse(int type, BaseResponse res) {
		if (running != null)
			running.setVisibility(View.GONE);

		// The check result is only used to return early. Subclasses that call super can do their
		// own handling after it.
		if (!res.check(this)) {
			return;
		}
	}

}
