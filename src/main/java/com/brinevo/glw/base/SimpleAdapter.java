/*
 * Shows each SimpleObject from listContent as a row with its name, tags the row with that object
 * and, on tap, hands it to CityActivity.finishWithCity. The context must be a CityActivity or
 * onClick fails the cast.
 */
package com.brinevo.glw.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevo.abase.core.BaseActivity;
import com.brinevo.abase.core.KywrAdapter;
import com.brinevo.abase.core.SimpleObject;
import com.brinevo.glw.R;
import com.brinevo.glw.home.CityActivity;

/**
 * 城市列表, 点击一行即选中该城市
 */
public class SimpleAdapter extends KywrAdapter implements View.OnClickListener {
	public SimpleAdapter(BaseActivity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.simple_itemk, null);
		SimpleObject o = (SimpleObject) listContent.get(position);
		((TextView) convertView.findViewById(R.id.tName)).setText(o.getName());
		// Tag and listener are reset on every bind, so a recycled row always points at its current
		// object.
		convertView.setTag(o);
		convertView.setOnClickListener(this);
		return convertView;
	}

	public void onClick(View v) {
		((CityActivity) context).finishWithCity((SimpleObject) v.getTag());
	}
}
