/*
 * Base activity that collects shared operation codes, title-bar and list wiring, and network
 * plumbing for subclasses. A subclass assigns adapter, then calls initList or initXList to bind it
 * to the view with id list. It overrides list() to fetch the current page and passes the results
 * to updateList or updateXList, which toggle the empty view and refill the adapter.
 * Pull-to-refresh and load-more on the XListView set page and isAppend before they call list().
 * run hands requests to NetUtil with this activity as the response handler, and handleResponse
 * hides the progress spinner.
 */
package com.brinevo.abase.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevo.abase.common.XListView;
import com.brinevo.abase.util.AUtil;
import com.brinevo.glw.R;

import java.util.List;

/**
 * 视图基类
 */
public abstract class BaseActivity
		extends Activity
		implements View.OnClickListener, XListView.IXListViewListener, INetResponse {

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

	// 页面事件名称
	public static final int HINT = 82;
	public static final int REJECT = 83;
	public static final int AGREE = 84;
	public static final int EXIT = 85;
	public static final int OK = 920;
	public static final int CANCEL = 921;
	public static final int CONFIRM = 922;
	public static final int VERSION = 923;
	public static final int UPDATE = 924;
	public static final int SCAN = 925;

	public static final int CLOSE = 77;
	public static final int REFRESH = 78;
	public static final int CHOICE = 79;
	public static final int REPORT = 80;

	// 标题栏文字内容
	protected TextView title;
	protected Button left;
	protected Button right;
	// 加载图片
	protected ProgressBar running;

	protected Handler xHandler;

	protected ListView listView;
	protected ImageView iEmpty;
	protected TextView tEmpty;
	protected View lEmpty;
	protected XListView xListView;
	protected View xFooter;

	public Handler handler = null;
	/**
	 * One-based page number. It is reset to 1 on refresh and incremented by load-more, next() and
	 * the loadMore button.
	 */
	protected int page = 1;
	protected KywrAdapter adapter;
	/**
	 * When true, updateXList appends the records to the adapter; otherwise it replaces them.
	 */
	protected boolean isAppend = false;
	/**
	 * Decides whether a pull-down refresh reloads page 1 or appends the next page.
	 */
	protected boolean xNewOnTop = true;

	protected ListView listView2;
	protected RelativeLayout footerProcess2;

	protected List<BaseObject> listContents2;
	protected TextView emptyView2;

	protected RelativeLayout loadMore2;

	protected ListView listView3;
	protected RelativeLayout footerProcess3;

	protected List<BaseObject> listContents3;
	protected TextView emptyView3;

	protected KywrAdapter adapter2;
	protected KywrAdapter adapter3;
	protected RelativeLayout loadMore3;

	protected View footer;
	protected View footer2;
	protected View footer3;
	protected RelativeLayout footerProcess;
	protected RelativeLayout loadMore;
	protected TextView tMore;
	protected BaseResponse res2 = null;
	protected BaseResponse res3 = null;

	/**
	 * Package-private flag, false by default. updateList2 and updateList3 show or hide their
	 * footers only when it is true.
	 */
	boolean paging;

	protected int mActivityName; // activity的名字(後面编号)
	protected boolean isInit;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// get the views
		title = (TextView) findViewById(R.id.title);
		left = (Button) findViewById(R.id.left);
		right = (Button) findViewById(R.id.right);
		running = (ProgressBar) findViewById(R.id.running);

		// The Handler is bound to the thread that runs onCreate, so the runnables that onRefresh
		// and onLoadMore post run on that thread.
		xHandler = new Handler();
	}

	/**
	 * The adapter field must be set before this call, because it is bound to the list here. The
	 * empty view starts hidden until updateList finds no records.
	 */
	protected void initList() {
		listView = (ListView) findViewById(R.id.list);

		lEmpty = findViewById(R.id.lEmpty);
		iEmpty = (ImageView) findViewById(R.id.iEmpty);
		tEmpty = (TextView) findViewById(R.id.tEmpty);
		if (lEmpty != null)
			lEmpty.setVisibility(View.GONE);

		listView.setAdapter(adapter);

		listView.setDivider(null);
		listView.setDividerHeight(0);
	}

	protected void updateList(List records, long rowCount) {
		updateList(records, 0, true, rowCount);
	}

	protected void updateList(List records, int total, boolean append,
			long rowCount) {
		// A null or empty result shows the empty view and registers it with the list. A null
		// result also leaves the adapter's data unchanged.
		if (records == null || records.size() == 0) {
			if (lEmpty != null)
				lEmpty.setVisibility(View.VISIBLE);
			listView.setEmptyView(lEmpty);
		} else {
			if (lEmpty != null)
				lEmpty.setVisibility(View.GONE);
		}

		if (records != null) {
			// setData replaces the adapter's contents. The total and append arguments are not used
			// here.
			adapter.setData(records, rowCount);

			adapter.notifyDataSetChanged();
		}
	}

	protected void initXList() {
		initXList(true);
	}

	/**
	 * The pull-load footer is enabled at first, then updateXList turns it on or off from
	 * adapter.hasMore().
	 */
	protected void initXList(boolean xNewOnTop) {
		this.xNewOnTop = xNewOnTop;
		xListView = (XListView) findViewById(R.id.list);
		xListView.setPullLoadEnable(true);
		xListView.setAdapter(adapter);
		xListView.setXListViewListener(this);

		lEmpty = findViewById(R.id.lEmpty);
		iEmpty = (ImageView) findViewById(R.id.iEmpty);
		tEmpty = (TextView) findViewById(R.id.tEmpty);
		if (lEmpty != null)
			lEmpty.setVisibility(View.GONE);

		xFooter = findViewById(R.id.xlistview_footer_content);
		if (xFooter != null)
			xFooter.setVisibility(View.GONE);

		xListView.setDivider(null);
		xListView.setDividerHeight(0);
	}

	protected void updateXList(List records, long rowCount) {
		if (records == null || records.size() == 0) {
			lEmpty.setVisibility(View.VISIBLE);
			xListView.setEmptyView(lEmpty);

		} else {
			lEmpty.setVisibility(View.GONE);
		}

		// isAppend is set by onRefresh or onLoadMore before list() runs, and that choice flows
		// into this step.
		if (isAppend)
			adapter.addData(records, rowCount);
		else
			adapter.setData(records, rowCount);
		xListView.setHaveMore(adapter.hasMore());
		adapter.notifyDataSetChanged();

		// Load-more stays enabled only while the adapter reports more rows. A null result leaves
		// the current setting as it is.
		if (records != null) {
			if (adapter.hasMore())
				xListView.setPullLoadEnable(true);
			else
				xListView.setPullLoadEnable(false);
		}

		// The refresh header and the load-more footer are both stopped on every update, whichever
		// of them started the load.
		xListView.stopRefresh();
		xListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// A zero delay still defers the work to a later message on the handler's thread, after the
		// current event finishes.
		xHandler.postDelayed(new Runnable() {
			public void run() {
				isAppend = false;
				// pulling down either reloads from the first page or appends the next one
				if (xNewOnTop)
					page = 1;
				else {
					isAppend = true;
					page++;
				}
				list();
			}
		}, 0);
	}

	@Override
	public void onLoadMore() {
		// Nothing is posted once the adapter reports no more rows, so page stops advancing.
		if (adapter.hasMore()) {
			xHandler.postDelayed(new Runnable() {
				public void run() {
					isAppend = true;
					page++;
					list();
				}
			}, 0);
		}
	}

	public void onCompleteLoad() {
		if (xFooter != null)
			xFooter.setVisibility(View.VISIBLE);
	}

	public void itemClick(Object o) {
	}

	/**
	 * Empty hook that subclasses override to request the current page.
	 */
	protected void list() {

	}

	protected void next() {
		page++;
		list();
	}

	protected void updateList2(List records, long rowCount) {
		updateList2(records, 0, 0, rowCount);
	}

	protected void updateList2(List records, int curPage, int totalPage,
			long rowCount) {
		// Same empty-view handling as updateList, but records are always appended to adapter2.
		if (records == null || records.size() == 0) {
			emptyView2.setVisibility(View.VISIBLE);
			listView2.setEmptyView(emptyView2);
		} else {
			emptyView2.setVisibility(View.GONE);
		}

		if (records != null) {
			adapter2.addData(records, rowCount);
			adapter2.notifyDataSetChanged();
		}

		// The two-argument overload passes 0 and 0, so when paging is on the footer is hidden. A
		// call with curPage 1 and totalPage 3 shows the footer with its load-more row and hides
		// the spinner.
		if (paging) {
			// 如果当前页小于总页数
			if (curPage < totalPage) {
				footer2.setVisibility(View.VISIBLE);
				footerProcess2.setVisibility(View.GONE);
				loadMore2.setVisibility(View.VISIBLE);
			} else {
				footer2.setVisibility(View.GONE);
			}
		}
	}

	protected void updateList3(List records, long rowCount) {
		updateList3(records, 0, 0, rowCount);
	}

	protected void updateList3(List records, int curPage, int totalPage,
			long rowCount) {
		if (records == null || records.size() == 0) {
			emptyView3.setVisibility(View.VISIBLE);
			listView3.setEmptyView(emptyView3);
		} else {
			emptyView3.setVisibility(View.GONE);
		}

		if (records != null) {
			adapter3.addData(records, rowCount);
			adapter3.notifyDataSetChanged();
		}

		if (paging) {
			// 如果当前页小于总页数
			if (curPage < totalPage) {
				footer3.setVisibility(View.VISIBLE);
				footerProcess3.setVisibility(View.GONE);
				loadMore3.setVisibility(View.VISIBLE);
			} else {
				footer3.setVisibility(View.GONE);
			}
		}
	}

	/** 第一次进入屏幕 */
	public void init() {
		this.isInit = true;
	}

	/** 是否初始化 */
	public boolean isInit() {
		return this.isInit;
	}

	/** 进入屏幕 */
	public void onIntoScreen() {
	}

	/* 进入屏幕（结束时） */
	public void onIntoScreenEnd() {
	}

	/* 离开屏幕 */
	public void onLeaveScreen() {
	}

	/* 离开屏幕（结束时） */
	public void onLeaveScreenEnd() {
	}

	/** 获取activity的名字(后面数字) */
	public int getActivityName() {
		return this.mActivityName;
	}

	/** 设置activity的名字(后面数字) */
	public void setActivityName(int activityName) {
		this.mActivityName = activityName;
	}

	/** 进行数据连接处理 */
	public Object doDataConnection(int handleID, Object... p) throws Exception {
		return null;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			// 結束當前視圖
			finish();
		} else if (v.getId() == R.id.refresh) {
			running.setVisibility(View.VISIBLE);
		} else if (v.getId() == R.id.loadMore) {
			// 加载更多
			page++;
		}
	}

	/**
	 * 校验网络连接
	 */
	public boolean isConnect() {
		// Always reports a connection, so checkNet as written always returns true unless a
		// subclass overrides this.
		return true;
	}

	public boolean checkNet() {
		if (!isConnect()) {
			AUtil.hintWrong(this, "请连接网络后再使用!");
			return false;
		}

		return true;
	}

	public void update() {

	}

	/**
	 * request network
	 */
	public void run(Request req) {
		// Shorthand for run(req, true).
		NetUtil.run(this, req, true);
	}

	public void run(Request req, boolean needProcessing) {
		NetUtil.run(this, req, needProcessing);
	}

	@Override
	public void handleResponse(int type, BaseResponse res) {
		if (running != null)
			running.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child started with request code CLOSE that finishes with RESULT_OK closes this
		// activity as well, and RESULT_OK passes on to this activity's own caller.
		if (requestCode == CLOSE && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
