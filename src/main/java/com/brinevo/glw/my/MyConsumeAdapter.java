/*
 * Binds each booking record to a reusable row showing course, date and time, party size and a
 * colour-coded status, and opens ConsumeDetailActivity for a result when a row is tapped. The
 * row's ViewHolder, kept as the view tag, carries both the text views and the bound record, so the
 * one shared click handler can tell which booking was tapped.
 */
package com.brinevo.glw.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevo.abase.core.BaseActivity;
import com.brinevo.abase.core.KywrAdapter;
import com.brinevo.abase.util.AUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.Glw;
import com.brinevo.glw.order.ConsumeDetailActivity;

public class MyConsumeAdapter extends KywrAdapter implements View.OnClickListener {

	class ViewHolder {
		/**
		 * Rebound on each getView, so it always matches the record at the row's current position
		 * even after the view is recycled.
		 */
		public Consume i;
		public TextView tCourseName, tDate, tNum, tStatus;
	}

	public MyConsumeAdapter(BaseActivity context) {
		super(context);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.comsume_item,null);
			holder.tCourseName = (TextView) convertView.findViewById(R.id.tCourseName);
			holder.tDate = (TextView) convertView.findViewById(R.id.tDate);
			holder.tNum = (TextView) convertView.findViewById(R.id.tNum);
			holder.tStatus = (TextView) convertView.findViewById(R.id.tStatus);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Consume i = (Consume) this.listContent.get(position);
		holder.i = i;
		holder.tCourseName.setText(i.getCourseName());
		holder.tDate.setText("开球时间: "+ i.getDate()+" "+i.getTime());
		holder.tNum.setText("订单人数: "+i.getNum()+"人");
		holder.tStatus.setText(Glw.getConsumeStatus(i.getStatus()));
		// Statuses 1, 2 and 3 each get their own colour; any other value falls back to c2.
		if (i.getStatus()==1){
			holder.tStatus.setTextColor(context.getResources().getColor(R.color.c10));
		}else if (i.getStatus()==2){
			holder.tStatus.setTextColor(context.getResources().getColor(R.color.c7));
		}else if (i.getStatus()==3){
			holder.tStatus.setTextColor(context.getResources().getColor(R.color.c11));
		}else{
			holder.tStatus.setTextColor(context.getResources().getColor(R.color.c2));
		}
		convertView.setOnClickListener(this);
		// Called with every bound position so the base adapter can run its load check as rows
		// appear.
		checkAutoLoad(position);
		return convertView;
	}

	public void onClick(View v) {
		ViewHolder vh = (ViewHolder) v.getTag();
		Bundle b = new Bundle();
		// BaseActivity.CLOSE is the request code the list activity receives when the detail screen
		// returns.
		b.putSerializable("consume", vh.i);
		AUtil.startForResult(context, ConsumeDetailActivity.class,BaseActivity.CLOSE, b);
	}
}
