/*
 * Renders course items as list rows with the view-holder pattern and acts as the click listener
 * for every row. getView binds the item at a position into the row's holder. onClick reads that
 * holder back from the row's tag and opens GroupDetailActivity with its item id and type.
 */
package com.brinevo.glw.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevo.abase.core.BaseActivity;
import com.brinevo.abase.core.KywrAdapter;
import com.brinevo.abase.util.AUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.CourseItem;

public class GroupAdapter extends KywrAdapter implements View.OnClickListener {
	public GroupAdapter(BaseActivity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when no recycled view is offered; otherwise its holder is
		// taken from the tag set here.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView		= LayoutInflater.from(context).inflate(R.layout.group_item, null);
			holder.iImage	= (ImageView) convertView.findViewById(R.id.iImage);
			holder.iReserve = (ImageView) convertView.findViewById(R.id.iReserve);
			holder.tCourseName	= (TextView)convertView.findViewById(R.id.tCourseName);
			holder.tFeature	= (TextView)convertView.findViewById(R.id.tFeature);
			holder.tDistance	= (TextView)convertView.findViewById(R.id.tDistance);
			holder.tPrice	= (TextView)convertView.findViewById(R.id.tPrice);
			holder.tAddress	= (TextView)convertView.findViewById(R.id.tAddress);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		CourseItem i = (CourseItem) listContent.get(position);
		// Storing the item on each bind keeps clicks on a recycled row pointing at the item it now
		// shows.
		holder.i = i;
		
		AUtil.loadImage(context, holder.iImage, i.getImgUrl1());
		
		holder.tCourseName.setText(i.getCourseName());
		holder.tFeature.setText(i.getFeature() + " " + i.getHoleCount() + "洞");
		holder.tDistance.setText(i.getDistance());
		holder.tPrice.setText("￥" + i.getPrice());
		holder.tAddress.setText(i.getAddress());
		// Reserve 1 hides the badge; any other value shows it.
		if(i.getReserve() == 1) holder.iReserve.setVisibility(View.GONE);
		else holder.iReserve.setVisibility(View.VISIBLE);
		convertView.setOnClickListener(this);

		return convertView;
	}
	public void onClick(View v){
		// The tag is always a ViewHolder because the listener is only set on rows built by
		// getView.
		ViewHolder vh = (ViewHolder)v.getTag();
		Bundle b = new Bundle();
		b.putLong("itemId", vh.i.getId());
		b.putInt("type", vh.i.getType());
		// Request code CLOSE goes back through the context activity's onActivityResult.
		AUtil.startForResult(context, GroupDetailActivity.class, BaseActivity.CLOSE, b);
	}
	
	class ViewHolder{
		public ImageView iImage,iReserve;
		public TextView tCourseName, tFeature, tDistance, tPrice, tAddress;
		public CourseItem i;
	}
}
