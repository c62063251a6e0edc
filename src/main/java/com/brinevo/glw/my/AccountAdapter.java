/*
 * Turns each Trade in the adapter's listContent into an account_item row showing type and status,
 * date, amount, and the balance after the trade. Rows are recycled through a ViewHolder stored as
 * the view's tag. The amount is signed and coloured according to the trade type.
 */
package com.brinevo.glw.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevo.abase.core.BaseActivity;
import com.brinevo.abase.core.KywrAdapter;
import com.brinevo.glw.R;
import com.brinevo.glw.base.Glw;

public class AccountAdapter extends KywrAdapter implements View.OnClickListener {
	public AccountAdapter(BaseActivity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh convertView is inflated and its four text views are looked up once. A recycled
		// view already carries its holder in the tag, so the lookups are skipped.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.account_item, null);
			holder.tType = (TextView) convertView.findViewById(R.id.tType);
			holder.tDate = (TextView) convertView.findViewById(R.id.tDate);
			holder.tAmount = (TextView) convertView.findViewById(R.id.tAmount);
			holder.tRemindar = (TextView) convertView
					.findViewById(R.id.tRemindar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Trade i = (Trade) listContent.get(position);

		holder.i = i;
		holder.tDate.setText("" + i.getDate());
		holder.tRemindar.setText("操作后:￥"+i.getRemindar());
		// Shows the trade type label followed by the status label in parentheses, with both mapped
		// from their codes by Glw.
		holder.tType.setText(Glw.getTradeType(i.getTradeType()) +"("+ Glw.getTradeStatus(i.getStatus())+")");
		// trade types 1, 3 and 4 take money out of the account
		if (i.getTradeType() == 1 || i.getTradeType() == 3 || i.getTradeType() == 4) {
			holder.tAmount.setText("-￥" + i.getAmount());
			holder.tAmount.setTextColor(context.getResources().getColor(
					R.color.c10));
		} else {
			holder.tAmount.setText("￥" + i.getAmount());
			holder.tAmount.setTextColor(context.getResources().getColor(
					R.color.c11));
		}
		convertView.setOnClickListener(this);
		return convertView;
	}

	class ViewHolder {
		public Trade i;
		public TextView tType;
		public TextView tDate;
		public TextView tAmount;
		public TextView tRemindar;
	}

	@Override
	public void onClick(View v) {
		
	}
}
