/*
 * Pages over a fixed list of prebuilt views: each page object is the view itself, added to the
 * container on instantiate and removed on destroy. Each view can only be shown while it has no
 * other parent.
 */
package com.brinevo.glw.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 首页限时挥杆的翻页, 每页一个视图
 */
public class HomeLimitAdapter extends PagerAdapter {
	private List<View> views;

	public HomeLimitAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = views.get(position);
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
