/*
 * Binds each Ticket to a reusable list row and routes row taps. getView shows the status text and
 * colour, the ticket kind, the code and the image, and stores the ticket as the tag of each
 * clickable view. onClick reads that tag back to open booking, booking detail, refund or fine
 * payment. Because rows are recycled, the listeners on the status text and the book area are set
 * or cleared on each call.
 */
package com.brinevo.glw.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevo.abase.core.KywrAdapter;
import com.brinevo.abase.util.AUtil;
import com.brinevo.abase.util.StringUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.group.ConsumeActivity;
import com.brinevo.glw.my.PenaltyActivity;
import com.brinevo.glw.my.RefundActivity;

public class TicketAdapter extends KywrAdapter implements View.OnClickListener {
	
	
	public TicketAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
			ViewHolder h;
	
			if (convertView == null) {
				h = new ViewHolder();
		
				convertView = LayoutInflater.from(context).inflate(R.layout.ticket_item, null);	
				
				h.lBook=convertView.findViewById(R.id.lBook);
				h.iImage = (ImageView) convertView.findViewById(R.id.iImage);
				h.iCode = (ImageView) convertView.findViewById(R.id.iCode);
				h.iOrderRight = (ImageView) convertView.findViewById(R.id.iOrderRight);
				h.tCourseName = (TextView) convertView.findViewById(R.id.tCourseName);
				h.tType=(TextView)convertView.findViewById(R.id.tType);
				h.tBook=(TextView)convertView.findViewById(R.id.tBook);
				h.tNo = (TextView) convertView.findViewById(R.id.tNo);
				h.tStatus=(TextView)convertView.findViewById(R.id.tStatus);
			
				convertView.setTag(h);
			}else {
				h = (ViewHolder) convertView.getTag();
			}
		
		
			// listContent holds Tickets for this adapter; the cast fails on any other item type.
			final Ticket i = (Ticket)listContent.get(position);
			
			
			h.i=i;
		
			// Cleared first so that a recycled row's status text is clickable only when this
			// ticket qualifies below.
			h.tStatus.setOnClickListener(null);
			if(i.getStatus()==1){
				h.tStatus.setText("未消费");
				h.tBook.setText("去订场");
				h.tStatus.setTextColor(context.getResources().getColor(R.color.c1));
			}else if(i.getStatus()==2){
				h.tStatus.setText("预订中");
				h.tBook.setText("查看订单");
				h.tStatus.setTextColor(context.getResources().getColor(R.color.B7));
			}else if(i.getStatus()==3){
				h.tStatus.setText("已预订");
				h.tBook.setText("查看订单");
				h.tStatus.setTextColor(context.getResources().getColor(R.color.B7));
			}else if(i.getStatus()==4){
				h.tStatus.setText("已消费");
				h.tBook.setText("查看订单");
				h.tStatus.setTextColor(context.getResources().getColor(R.color.B7));
			}else if(i.getStatus()==5){
				h.tStatus.setText("已退款");
				h.tBook.setText("查看订单");
				h.tStatus.setTextColor(context.getResources().getColor(R.color.B7));
			}else if(i.getStatus()==6){
				h.tStatus.setText("已过期");
				h.tBook.setText("查看订单");
				h.tStatus.setTextColor(context.getResources().getColor(R.color.B7));
			}else if(i.getStatus()==7){
				h.tStatus.setText("已冻结");
				h.tBook.setText("查看订单");
				h.tStatus.setTextColor(context.getResources().getColor(R.color.B7));
			}
			
			h.tCourseName.setText(i.getCourseName());
			// Type 1 shows its end date. Type 2 is a weekday ticket and any other type a holiday
			// ticket, and reserve 2 adds the no-booking label.
			if(i.getType()==1){
				h.tType.setText("限"+i.getEndDate()+"用");
			}else if(i.getType()==2){
				if(i.getReserve()==2){
					h.tType.setText("平日券 免预约");
				}else{
					h.tType.setText("平日券");
				}
				// An unused weekday ticket replaces the status text with the refund offer and
				// opens the refund screen when tapped.
				if(i.getStatus()==1){
					h.tStatus.setText("未消费随时退");
					h.tStatus.setTag(i);
					h.tStatus.setOnClickListener(this);
				}
			}else{
				if(i.getReserve()==2){
					h.tType.setText("假日券 免预约");
				}else{
					h.tType.setText("假日券");
				}
				if(i.getStatus()==1){
					h.tStatus.setText("未消费随时退");
					h.tStatus.setTag(i);
					h.tStatus.setOnClickListener(this);
				}
			}
			
			
			// Runs after the type branches, so for status 7 the fine text wins, and the colours
			// set here replace the ones chosen above.
			if(i.getStatus()==7){
				h.tStatus.setText("缴罚款(￥"+i.getPenalty()+")");
				h.tStatus.setTag(i);
				h.tStatus.setTextColor(context.getResources().getColor(R.color.Red));
				h.tStatus.setOnClickListener(this);
			}else if(i.getStatus()==1){
				h.tStatus.setTextColor(context.getResources().getColor(R.color.c1));
			}else{
				h.tStatus.setTextColor(context.getResources().getColor(R.color.B7));
			}
			h.tNo.setText(i.getNo());
			if(StringUtil.isNotEmpty(i.getImgUrl1())){
				AUtil.loadImage(context,h.iImage, i.getImgUrl1());
			}else{
				h.iImage.setImageResource(R.drawable.empty_photo);
			}
			
			h.iCode.setOnClickListener(this);
			h.iCode.setTag(i);
			convertView.setOnClickListener(this);
			// Reserve 2 tickets need no booking, so the book area shows no text and takes no taps.
			if(i.getReserve()==2){
				h.tBook.setText("");
				// recycled rows may still carry a previous ticket's listener
				h.lBook.setOnClickListener(null);
			}else{
				h.lBook.setTag(h.i);
				h.lBook.setOnClickListener(this);
			}
			
			return convertView;
	}


	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.lBook) {
			Ticket t=(Ticket)v.getTag();
			Bundle b=new Bundle();
			b.putSerializable("ticket", t);
			// An unused ticket (status 1) goes to booking; every other status opens the booking
			// detail by ticket.
			if(t.getStatus()==1){
				AUtil.start(context, ConsumeActivity.class, b);
			}else{
				AUtil.start(context, ConsumeDetailActivity.class, b);
			}
		}
		if (v.getId() == R.id.tStatus) {
			Ticket t=(Ticket)v.getTag();
			Bundle b=new Bundle();
			b.putSerializable("ticket", t);
			// Codes 99 and 98 let TicketActivity reload the frozen or the unused tab when the
			// screen returns RESULT_OK.
			if(t.getStatus()==7)
				AUtil.startForResult(context, PenaltyActivity.class, 99, b);
			else
				AUtil.startForResult(context, RefundActivity.class, 98, b);
		}
		
	}

	 class ViewHolder {
		 	public  View 		lBook;
		 	public  ImageView 	iImage,iOrderRight,iCode;
			public  TextView 	tNo, tStatus, tCourseName, tType,tBook;
			/**
			 * The ticket last bound to this row, set on every getView.
			 */
			public 	Ticket 		i;
		}
}
