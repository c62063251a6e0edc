/*
 * Builds cash_item rows for the tickets shown by CashActivity, with price, expiry date and a
 * status image, and decides what a tap on a row does. A tap does nothing when the activity was
 * opened with from "my". Otherwise a usable ticket is put into the result intent under "cash", and
 * the activity finishes with RESULT_OK.
 */
package com.brinevo.glw.my;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevo.abase.core.BaseActivity;
import com.brinevo.abase.core.KywrAdapter;
import com.brinevo.abase.util.AUtil;
import com.brinevo.abase.util.DateUtil;
import com.brinevo.glw.R;

public class CashAdapter extends KywrAdapter implements View.OnClickListener {
	public CashAdapter(BaseActivity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.cash_item, null);
			holder.iStatus= (ImageView) convertView.findViewById(R.id.iStatus);
			holder.tAmount = (TextView) convertView.findViewById(R.id.tAmount);
			holder.tExpireDate = (TextView) convertView.findViewById(R.id.tExpireDate);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Cash i = (Cash) listContent.get(position);

		holder.i = i;

		holder.tAmount.setText("￥"+i.getPrice());		
		holder.tExpireDate.setText( "有效期至" +DateUtil.parse(i.getExpiryDate(), "yyyy-MM-dd") );
        // Statuses 1 and 2 get their own images; any other status, including unknown codes, falls
        // through to the third image.
        if (i.getStatus()==1){
        	holder.iStatus.setImageResource(R.drawable.wsy);
        }
        else if (i.getStatus()==2){
        	holder.iStatus.setImageResource(R.drawable.ysy);
        }
        else {
        	holder.iStatus.setImageResource(R.drawable.ygq);
        }
		convertView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		CashActivity ca = (CashActivity) context;
		if ("my".equals(ca.getFrom()))
			return;
		// getView set the holder as this row view's tag, which is how the tapped ticket is found.
		ViewHolder vh = (ViewHolder) v.getTag();
		if (vh.i.getStatus() == 2) {
			AUtil.Toast(context, "该券已使用");
		} else if (vh.i.getExpiryDate().getTime() < System.currentTimeMillis() ) {
			AUtil.Toast(context, "该券已过期");
		} else {
			Intent i = new Intent();
			i.putExtra("cash", vh.i);
			ca.setResult(BaseActivity.RESULT_OK,i);
			ca.finish();
		}
	}

	class ViewHolder {
		public Cash i;
		public ImageView iStatus;
		public TextView tAmount;
		public TextView tExpireDate;
	}
}
