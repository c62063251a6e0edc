/*
 * One tab of the ticket list, filtered by the status in cateId. onCreateView makes a
 * TicketAdapter, sets up the list and calls list, which posts /ticket/list with the status and the
 * current page. The reply's items and row count go to updateXList. reload and TicketActivity's
 * onActivityResult re-run the same request.
 */
package com.brinevo.glw.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseFragment;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.glw.R;

import java.util.List;

public class TicketFrag extends BaseFragment {
	
	public static final int LOCK = 1;
	public static final int FAVORITE = 2;
	long 	cateId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// a fragment the system recreates gets its filter back from its saved state
		if (savedInstanceState != null)
			cateId = savedInstanceState.getLong("cateId");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("cateId", cateId);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.ticket_frag, null);
		adapter = new TicketAdapter(getActivity());
		initXList();
		list();
		return root;
	}
	
	@Override
	protected void list() {
		Request r = new Request(LIST, "/ticket/list");
		r.setResponseType(new TypeToken<BaseResponse<Ticket>>() {
		}.getType());
		// setCateId must run before the view is first created. Otherwise the filter is sent as 0.
		r.addParam("status", cateId);
		r.addParam("page", page); // 当前第几页
		run(r);
	}
	
	@Override
	public void handleResponse(int type, BaseResponse res) {
		// Whatever check returns, the items and row count are still handed to updateXList.
		res.check(getActivity());
		List<Ticket> records = res.getItems();
		updateXList(records,res.getRowCount());
	}
	
	/**
	 * Called by TicketPagerAdapter.getItem right after construction.
	 */
	public void setCateId(long cateId) {
		this.cateId = cateId;
	}
	
	public void reload() {
		list();
	}
	
}
