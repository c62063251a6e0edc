/*
 * Fragment counterpart of the list and network base, with the same operation codes. A subclass
 * must set root and adapter before it calls initXList. That call finds every view through root and
 * creates xHandler, which onRefresh and onLoadMore need. Refresh resets to page 1 and replaces the
 * data, and load-more appends the next page. Both end in list(), whose results go to updateXList.
 * run passes the host activity and this fragment to NetUtil.
 */
package com.brinevo.abase.core;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinevo.abase.common.XListView;
import com.brinevo.glw.R;

import java.util.List;

/**
 * 视图基类
 */
public class BaseFragment
		extends Fragment
		implements XListView.IXListViewListener, INetResponse {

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

	// 加载图片
	protected ProgressBar running;

	protected Handler xHandler;

	protected ImageView iEmpty;
	protected TextView tEmpty;
	protected View lEmpty;
	protected XListView xListView;
	protected View xFooter;

	protected int page = 1;
	protected KywrAdapter adapter;
	protected boolean isAppend = false;

	boolean paging;
	/**
	 * The fragment's inflated layout. Every lookup in initXList goes through it, so it must be
	 * assigned first.
	 */
	protected View root;

	protected void initXList() {
		xListView = (XListView) root.findViewById(R.id.list);
		xListView.setPullLoadEnable(true);
		xListView.setAdapter(adapter);
		xListView.setXListViewListener(this);

		lEmpty = root.findViewById(R.id.lEmpty);
		iEmpty = (ImageView) root.findViewById(R.id.iEmpty);
		tEmpty = (TextView) root.findViewById(R.id.tEmpty);
		if (lEmpty != null)
			lEmpty.setVisibility(View.GONE);

		xFooter = root.findViewById(R.id.xlistview_footer_content);

		running = (ProgressBar) root.findViewById(R.id.running);

		xListView.setDivider(null);
		xListView.setDividerHeight(0);

		// The handler is created here rather than in a lifecycle callback, so onRefresh or
		// onLoadMore before initXList would find xHandler null.
		xHandler = new Handler();
	}

	@Override
	public void onLoadMore() {

		// Posts without checking the adapter. updateXList switches pull-load off when the adapter
		// reports no more rows.
		xHandler.postDelayed(new Runnable() {
			public void run() {

				isAppend = true;
				page++;
				list();

			}
		}, 0);
	}

	public void onCompleteLoad() {
		if (xFooter != null)
			xFooter.setVisibility(View.VISIBLE);
	}

	protected void list() {

	}

	protected void next() {
		page++;
		list();
	}

	@Override
	public void onRefresh() {
		xHandler.postDelayed(new Runnable() {
			public void run() {
				isAppend = false;
				page = 1;
				list();
			}
		}, 0);
	}

	/**
	 * request network
	 */
	public void run(Request req) {
		NetUtil.run(getActivity(), this, req, true);
	}

	public void run(Request req, boolean needProcessing) {
		NetUtil.run(getActivity(), this, req, needProcessing);
	}

	@Override
	public void handleResponse(int type, BaseResponse res) {
		if (running != null)
			running.setVisibility(View.GONE);

		// The response is checked against the host activity. Subclasses that call super can rely
		// on nothing further happening when the check fails.
		if (!res.check(getActivity())) {
			return;
		}
	}

	protected void updateXList(List records, long rowCount) {
		if (records == null || records.size() == 0) {
			lEmpty.setVisibility(View.VISIBLE);
			xListView.setEmptyView(lEmpty);

		} else {
			lEmpty.setVisibility(View.GONE);
		}

		// Unlike the activity version, this does not call setHaveMore, so only the pull-load flag
		// follows hasMore().
		if (isAppend)
			adapter.addData(records, rowCount);
		else
			adapter.setData(records, rowCount);

		adapter.notifyDataSetChanged();

		if (records != null) {
			if (adapter.hasMore())
				xListView.setPullLoadEnable(true);
			else
				xListView.setPullLoadEnable(false);
		}

		xListView.stopRefresh();
		xListView.stopLoadMore();
	}

}
