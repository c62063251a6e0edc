/*
 * Draws course item rows from listContent with a view holder, and opens GroupDetailActivity when a
 * row is tapped. The type field picks the row style: seckill shows a countdown and a struck old
 * price, while any other value, including null, shows the sold count and buy label.
 */
package com.brinevo.glw.group;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevo.abase.core.BaseActivity;
import com.brinevo.abase.core.KywrAdapter;
import com.brinevo.abase.util.AUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.CourseItem;
import com.brinevo.glw.base.Glw;

public class LimitAdapter extends KywrAdapter implements View.OnClickListener {

	/**
	 * Set by LimitActivity through setType; null or any value other than seckill gives ordinary
	 * rows.
	 */
	String type;
	public LimitAdapter(BaseActivity context) {
		super(context);		
	}

	/**
	 * Holds a row's views plus i, the item it currently shows; onClick finds the item through this
	 * holder in the row's tag.
	 */
	class ViewHolder {
		public CourseItem i;
		public ImageView iImage, iReserve;
		public TextView tCourseName, tAd, tOld, tBuy;
		public TextView tDistance, tPrice, tSold;
		public TextView tHour, tMin, tSec;
		public LinearLayout lSec;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// Views are looked up once per inflated row; recycled rows get them back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.limit_item, null);
			holder.iImage = (ImageView) convertView.findViewById(R.id.iImage);	
			holder.iReserve = (ImageView) convertView.findViewById(R.id.iReserve);
			holder.tCourseName = (TextView) convertView.findViewById(R.id.tCourseName);			
			holder.tAd = (TextView) convertView.findViewById(R.id.tAd);
			holder.tOld = (TextView) convertView.findViewById(R.id.tOld);
			holder.tBuy = (TextView) convertView.findViewById(R.id.tBuy);
			holder.tDistance = (TextView) convertView.findViewById(R.id.tDistance);
			holder.tPrice = (TextView) convertView.findViewById(R.id.tPrice);
			holder.tSold = (TextView) convertView.findViewById(R.id.tSold);
			holder.tHour = (TextView) convertView.findViewById(R.id.tHour);
			holder.tMin = (TextView) convertView.findViewById(R.id.tMin);
			holder.tSec = (TextView) convertView.findViewById(R.id.tSec);
			holder.lSec = (LinearLayout) convertView.findViewById(R.id.lSec);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CourseItem i = (CourseItem) listContent.get(position);
		// Must be reassigned on every bind, because a recycled row may now show a different item.
		holder.i = i;

		
		System.out.println(""+i.getImgUrl1());
		AUtil.loadImage(context, holder.iImage, i.getImgUrl1() );
		holder.tCourseName.setText(i.getCourseName());
		holder.tAd.setText(i.getAd());
		
		holder.tDistance.setText(i.getDistance()+" ");
		
		holder.tPrice.setText("￥"+i.getPrice());
		holder.tSold.setText("已售" + i.getSold());
		
		// A reserve value of 1 hides the reserve icon; any other value shows it.
		if(i.getReserve()==1)
			holder.iReserve.setVisibility(View.GONE);
		else
			holder.iReserve.setVisibility(View.VISIBLE);
		
		
		// The countdown is computed once per bind, so it only advances when the row is drawn
		// again.
		if("seckill".equals(type))//秒杀
		{
			holder.tSold.setVisibility(View.GONE);
			holder.tBuy.setVisibility(View.GONE);
			holder.tOld.setVisibility(View.VISIBLE);
			holder.lSec.setVisibility(View.VISIBLE);
			
			holder.tHour.setText(Glw.getHour(i.getSecEndTime()));
			holder.tMin.setText(Glw.getMin(i.getSecEndTime()));
			holder.tSec.setText(Glw.getSec(i.getSecEndTime()));
			holder.tOld.setText("￥"+i.getPrice());
			holder.tPrice.setText("￥"+i.getSecPrice());
			// setFlags replaces the whole paint flag set, which is why anti-aliasing is switched
			// back on on the next line.
			holder.tOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线  
			holder.tOld.getPaint().setAntiAlias(true);//抗锯齿  
		}else{
			holder.tSold.setVisibility(View.VISIBLE);
			holder.tBuy.setVisibility(View.VISIBLE);
			holder.tOld.setVisibility(View.GONE);
			holder.lSec.setVisibility(View.GONE);
		}
		
		// The adapter is the single listener for all rows; the holder in the tag tells rows apart.
		convertView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		ViewHolder vh = (ViewHolder) v.getTag();
		Bundle b = new Bundle();
		// The id goes in as a long, which GroupDetailActivity reads back as a Long. The item's own
		// type picks the detail layout.
		b.putLong("itemId", vh.i.getId());
		b.putInt("type", vh.i.getType());
		AUtil.start(context, GroupDetailActivity.class, b);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
}
