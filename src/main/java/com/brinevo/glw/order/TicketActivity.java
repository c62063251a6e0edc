/*
 * Shows the user's tickets in seven swipeable tabs, one per ticket status, with a button that
 * opens the trade list. onCreate builds titles with ids 1 to 7 and hands them to
 * TicketPagerAdapter, which makes one TicketFrag per tab and uses the id as its status filter; it
 * then links the tabs to the pager. The adapter keeps the fragments for ids 1 and 7 in initFrag
 * and frozenFrag, so that onActivityResult can reload just those pages after a refund or a fine
 * payment.
 */
package com.brinevo.glw.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.brinevo.abase.common.YfSlidingTab;
import com.brinevo.abase.core.BaseFragmentActivity;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.SimpleObject;
import com.brinevo.abase.util.AUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.my.TradeActivity;

import java.util.ArrayList;
import java.util.List;

public class TicketActivity extends BaseFragmentActivity implements View.OnClickListener{
	Intent intent=null;
	Float balance;
	String key="";
	TicketFrag initFrag;
	TicketFrag frozenFrag;

	protected View lMessage;
	protected ProgressBar running;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ticket);
		super.onCreate(savedInstanceState);
		title.setText("我的球券");
		View back = findViewById(R.id.back);
		if (back != null) back.setOnClickListener(this);
		
		// The extra defaults to 0 when the caller gives no balance.
		balance=getIntent().getFloatExtra("balance", 0);
		
		tabs = (YfSlidingTab) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
		adapter = new TicketPagerAdapter(getSupportFragmentManager());
		// Zero dp gives a zero-pixel gap between pages.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
				getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		
		Button right = (Button) findViewById(R.id.right);
		right.setVisibility(View.VISIBLE);
		right.setText("交易明细");
		right.setOnClickListener(this);
		
		// The ids match the Ticket status codes that TicketAdapter shows under the same names, so
		// each tab lists one status.
		List<SimpleObject> titles=new ArrayList<SimpleObject>();
		SimpleObject so1=new SimpleObject();
		so1.setId(1);
		so1.setName("未消费");
		titles.add(so1);
		SimpleObject so2=new SimpleObject();
		so2.setId(2);
		so2.setName("预订中");
		titles.add(so2);
		SimpleObject so3=new SimpleObject();
		so3.setId(3);
		so3.setName("已预订");
		titles.add(so3);
		SimpleObject so4=new SimpleObject();
		so4.setId(4);
		so4.setName("已消费");
		titles.add(so4);
		SimpleObject so5=new SimpleObject();
		so5.setId(5);
		so5.setName("已退款");
		titles.add(so5);
		SimpleObject so6=new SimpleObject();
		so6.setId(6);
		so6.setName("已过期");
		titles.add(so6);
		SimpleObject so7=new SimpleObject();
		so7.setId(7);
		so7.setName("已冻结");
		titles.add(so7);
		
		
		
		// setTitles must come before setAdapter, since the pager reads getCount and getItem once
		// it has the adapter.
		adapter.setTitles(titles);
        pager.setAdapter(adapter);
		tabs.setViewPager(pager);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back)
			finish();
		if (v.getId() == R.id.right) {
			Bundle b = new Bundle();
			AUtil.start(this, TradeActivity.class, b);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){
			// 98 and 99 are the codes TicketAdapter passes when it opens the refund and penalty
			// screens. Only a RESULT_OK answer reloads the matching tab.
			if(requestCode==99){
				if(frozenFrag!=null){
					frozenFrag.list();
				}
			}else if(requestCode==98){
				if(initFrag!=null){
					initFrag.list();
				}
			}
		}
	}

	@Override
	public void handleResponse(int type, BaseResponse res) {
		super.handleResponse(type, res);
	}

	private TicketPagerAdapter 	adapter;
	private ViewPager 					pager;
	private YfSlidingTab 				tabs;

	public class TicketPagerAdapter extends FragmentPagerAdapter {
		
		/**
		 * Empty until setTitles is called, so getCount is 0 before then.
		 */
		private List<SimpleObject> titles=new ArrayList<SimpleObject>();

		public TicketPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position).getName();
		}

		public int getCount() {
			return titles.size();
		}
		
		public void setTitles(List titles){
			this.titles=titles;
		}

		/**
		 * FragmentPagerAdapter calls this only when no fragment for the position exists yet.
		 */
		public Fragment getItem(int position) {
			TicketFrag frag = new TicketFrag();
			// The tab id becomes the fragment's status filter, set before the fragment's view is
			// created.
			frag.setCateId(titles.get(position).getId());
			return frag;
		}

		/**
		 * Takes the fragment of each page, made by getItem or got back by a recreated activity.
		 * initFrag and frozenFrag stay null until their page is made, which is why
		 * onActivityResult checks them.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			TicketFrag frag = (TicketFrag) super.instantiateItem(container, position);
			if(titles.get(position).getId()==1){
				initFrag=frag;
			}
			if(titles.get(position).getId()==7){
				frozenFrag=frag;
			}
			return frag;
		}

	}
}
