/*
 * Base list adapter over a raw List of rows. setData replaces the rows and addData appends a page,
 * and both store the server's total rowCount. hasMore compares the rows loaded with that total,
 * and checkAutoLoad asks a BaseActivity for the next page when the last row comes up. Subclasses
 * supply getView.
 */
package com.brinevo.abase.core;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类, 记录总行数以判断是否还有下一页
 */
public abstract class KywrAdapter extends BaseAdapter {
	protected Activity context;
	protected List listContent = new ArrayList();
	protected long rowCount;

	public KywrAdapter(Activity context) {
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	public void setData(List records, long rowCount) {
		// Starts a new list instead of clearing the old one.
		listContent = new ArrayList();
		addData(records, rowCount);
	}

	@SuppressWarnings("unchecked")
	public void addData(List records, long rowCount) {
		if (records != null) {
			listContent.addAll(records);
		}
		this.rowCount = rowCount;
	}

	public boolean hasMore() {
		// With 20 rows loaded and a rowCount of 45 it is true; at 45 rows it is false.
		return listContent.size() < rowCount;
	}

	/** 显示到最后一行且还有数据时, 让界面加载下一页 */
	public void checkAutoLoad(int position) {
		// Fires on every call made for the last row while more remain, so a repeated call repeats
		// onLoadMore.
		if (position == getCount() - 1 && hasMore() && context instanceof BaseActivity) {
			((BaseActivity) context).onLoadMore();
		}
	}

	@Override
	public int getCount() {
		return listContent.size();
	}

	@Override
	public Object getItem(int position) {
		return listContent.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
