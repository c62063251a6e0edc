/*
 * Binds Trade records to trade_item list rows. getView reuses rows through a ViewHolder kept in
 * the view's tag and fills the type, price, total, voucher, order number and net amount. onClick
 * reads that holder back to open the trade in GroupDetailActivity.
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
import com.brinevo.glw.group.GroupDetailActivity;

public class TradeAdapter extends KywrAdapter implements View.OnClickListener {
	public TradeAdapter(BaseActivity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// A new row is inflated and its holder attached only when there is no recycled view;
		// otherwise the cached holder is reused.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.trade_item, null);
			holder.tType = (TextView) convertView.findViewById(R.id.tType);
			holder.tType2 = (TextView) convertView.findViewById(R.id.tType2);

			holder.tCourseName = (TextView) convertView
					.findViewById(R.id.tCourseName);
			holder.tDate = (TextView) convertView.findViewById(R.id.tDate);
			holder.tStatus = (TextView) convertView.findViewById(R.id.tStatus);

			holder.tPrice = (TextView) convertView.findViewById(R.id.tPrice);
			holder.tTotal = (TextView) convertView.findViewById(R.id.tTotal);

			holder.tCash = (TextView) convertView.findViewById(R.id.tCash);
			holder.tTid = (TextView) convertView.findViewById(R.id.tTid);
			holder.tSummary = (TextView) convertView.findViewById(R.id.tSummary);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The holder keeps the bound trade so that onClick can find it from the view.
		Trade i = (Trade) listContent.get(position);
		holder.i = i;

		holder.tDate.setText(i.getDate());
		holder.tStatus.setText(Glw.getTradeStatus(i.getStatus()));

		holder.tType.setText(Glw.getTradeType(i.getTradeType()));

		// Trade type 3 shows no ticket type and no unit price; every other type shows both, such
		// as "￥50 X 2".
		if (i.getTradeType() == 3) {
			holder.tType2.setText("");
			holder.tPrice.setText("");
		} else {
			holder.tType2.setText(" (" + Glw.getTicketType(i.getType()) + ")");
			holder.tPrice.setText("￥" + i.getPrice() + " X " + i.getNum());
		}

		holder.tTotal.setText("￥" + i.getAmount());

		holder.tCourseName.setText(i.getCourseName());

		// Shows the voucher as a negative amount; for example, 10 becomes "￥-10".
		holder.tCash.setText("￥-" + i.getCashTicket());
		holder.tTid.setText("订单号: " + i.getTid());
		// Net paid is amount minus voucher; for example, 100 and 10 give "￥90".
		holder.tSummary.setText("￥" + (i.getAmount() - i.getCashTicket()));

		// Only statuses 1, 2 and 3 set a color, so a recycled row with any other status keeps the
		// color it last had.
		if (i.getStatus() == 1) {
			holder.tStatus.setTextColor(context.getResources().getColor(
					R.color.c7));
		} else if (i.getStatus() == 2) {
			holder.tStatus.setTextColor(context.getResources().getColor(
					R.color.c11));
		} else if (i.getStatus() == 3) {
			holder.tStatus.setTextColor(context.getResources().getColor(
					R.color.B7));
		}

		return convertView;
	}

	/**
	 * Caches the row's views and its trade so that a recycled row needs no new findViewById.
	 */
	class ViewHolder {
		public Trade i;
		public TextView tType;
		public TextView tType2;
		public TextView tCourseName;
		public TextView tDate;
		public TextView tStatus;
		public TextView tPrice;
		public TextView tTotal;
		public TextView tSummary;

		public TextView tCash;
		public TextView tTid;

	}

	/**
	 * The clicked view's tag must be a ViewHolder from getView; its trade is passed as
	 * "courseItem".
	 */
	@Override
	public void onClick(View v) {
		ViewHolder vh = (ViewHolder) v.getTag();

		Bundle b = new Bundle();
		b.putSerializable("courseItem", vh.i);
		AUtil.start(context, GroupDetailActivity.class, b);
	}

}
