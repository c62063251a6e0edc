/*
 * Shows one course item and its offers, built in two stages: onCreate reads itemId and type from
 * the intent, hides the widgets of the offer kind the page does not show, and issues the detail
 * request. handleResponse then stores the item in ci and fills prices, sold count and stars. When
 * the item has a seckill end time, it also starts a countdown runnable that reposts itself every
 * second until onDestroy removes it. onClick reads ci to open the order, club or another detail
 * page, so those taps rely on the response having arrived first.
 */
package com.brinevo.glw.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.util.AUtil;
import com.brinevo.abase.util.ViewUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.CourseItem;
import com.brinevo.glw.base.Glw;
import com.brinevo.glw.base.GlwBaseActivity;

/**
 * Detail page for one course item; type 1 shows the limit offer, any other type shows the normal
 * and holiday offers. Data arrives through request GET.
 */
public class GroupDetailActivity extends GlwBaseActivity {

	
	ImageView iImage, iRate1, iRate2, iRate3, iRate4, iRate5;
	TextView tNormalPrice, tHolidayPrice, tLimitPrice, tConsumeRemark, tToLimit, tSold;
	View lNormal, lHoliday, lLimit;
	Button bOrderNormal, bOrderHoliday, bOrderLimit;
	View lToLimit, lToSec;
	TextView tLimitTime, tSecType, tSecPrice, tHour, tMin, tSec;	
	/**
	 * Item from the detail response, set only in handleResponse; onClick and the countdown
	 * runnable both read it.
	 */
	CourseItem ci = null;
	/**
	 * Page kind from the intent; 1 takes the limit layout, and handleResponse offers the limit
	 * link only when this is exactly 2.
	 */
	int type;
	Long itemId;
	TextView tLimitOldPrice, tNormalOldPrice, tHolidayOldPrice;
	Long limitId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.group_detail);
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		// Read as a Serializable, so callers must store a Long; LimitAdapter and onClick here both
		// use putLong.
		itemId = (Long) intent.getSerializableExtra("itemId");
		// A caller that omits type gets the normal/holiday page.
		type = intent.getIntExtra("type", 2);
		
		View back = findViewById(R.id.back);
		back.setOnClickListener(this);
		
		iImage = (ImageView) findViewById(R.id.iImage);
		
		iRate1 = (ImageView) findViewById(R.id.iRate1);
		iRate2 = (ImageView) findViewById(R.id.iRate2);
		iRate3 = (ImageView) findViewById(R.id.iRate3);
		iRate4 = (ImageView) findViewById(R.id.iRate4);
		iRate5 = (ImageView) findViewById(R.id.iRate5);

		tNormalPrice = (TextView) findViewById(R.id.tNormalPrice);
		tHolidayPrice = (TextView) findViewById(R.id.tHolidayPrice);
		tLimitPrice = (TextView) findViewById(R.id.tLimitPrice);
		tConsumeRemark = (TextView) findViewById(R.id.tConsumeRemark);
		tToLimit = (TextView) findViewById(R.id.tToLimit);
		tSold = (TextView) findViewById(R.id.tSold);
		
		lNormal = findViewById(R.id.lNormal);
		lHoliday = findViewById(R.id.lHoliday);
		lLimit = findViewById(R.id.lLimit);

		bOrderNormal = (Button) findViewById(R.id.bOrderNormal);
		bOrderHoliday = (Button) findViewById(R.id.bOrderHoliday);
		bOrderLimit = (Button) findViewById(R.id.bOrderLimit);
		
		lToLimit = findViewById(R.id.lToLimit);
		lToSec = findViewById(R.id.lToSec);
		
		
		
		tLimitTime = (TextView) findViewById(R.id.tLimitTime);
		tSecType = (TextView) findViewById(R.id.tSecType);
		tSecPrice = (TextView) findViewById(R.id.tSecPrice);
		
		tHour = (TextView) findViewById(R.id.tHour);
		tMin = (TextView) findViewById(R.id.tMin);
		tSec = (TextView) findViewById(R.id.tSec);		
		
		tLimitOldPrice = (TextView) findViewById(R.id.tLimitOldPrice);
		tNormalOldPrice = (TextView) findViewById(R.id.tNormalOldPrice);
		tHolidayOldPrice = (TextView) findViewById(R.id.tHolidayOldPrice);
		
		View iLimitTime = findViewById(R.id.iLimitTime);
		View tNormalLabel = findViewById(R.id.tNormalLabel);
		View tHolidayLabel = findViewById(R.id.tHolidayLabel);
		View tLimitLabel = findViewById(R.id.tLimitLabel);
		
		View lClub = findViewById(R.id.lClub);
		
		bOrderNormal.setOnClickListener(this);
		bOrderHoliday.setOnClickListener(this);
		bOrderLimit.setOnClickListener(this);
		
		lClub.setOnClickListener(this);
		lToLimit.setOnClickListener(this);
		lToSec.setOnClickListener(this);
		
		// Only visibility changes here; handleResponse still writes every price field whichever
		// branch ran.
		if(type==1){
			lToLimit.setVisibility(View.GONE);
			tNormalLabel.setVisibility(View.GONE);
			tHolidayLabel.setVisibility(View.GONE);
			tNormalPrice.setVisibility(View.GONE);
			tHolidayPrice.setVisibility(View.GONE);
			bOrderNormal.setVisibility(View.GONE);
			bOrderHoliday.setVisibility(View.GONE);
			lNormal.setVisibility(View.GONE);
			lHoliday.setVisibility(View.GONE);
		}else {
			tLimitTime.setVisibility(View.GONE);
			iLimitTime.setVisibility(View.GONE);
			tLimitLabel.setVisibility(View.GONE);
			bOrderLimit.setVisibility(View.GONE);
			tLimitPrice.setVisibility(View.GONE);
			lLimit.setVisibility(View.GONE);
		}
		
		// The response is parsed as BaseResponse<CourseItem> and comes back to handleResponse with
		// request id GET.
		Request r = new Request(GET
				, "/courseItem/getDetail");
		r.setResponseType(new TypeToken<BaseResponse<CourseItem>>() {
		}.getType());
		r.addParam("id", itemId);
		
		run(r);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// ci is null until the GET response has arrived, so an early tap passes a null courseItem.
		Bundle b = new Bundle();
		// Every branch below starts from this bundle except lToLimit, which builds a fresh one
		// without the item.
		b.putSerializable("courseItem", ci);		
		// Each order button opens SubmitActivity for a result with code CLOSE, passing the item
		// plus an offer string: normal, holiday or limit.
		if(v.getId()==R.id.bOrderNormal){
			b.putString("type", "normal");
			AUtil.startForResult(this, SubmitActivity.class, CLOSE, b);						
		}
		if(v.getId()==R.id.bOrderHoliday){
			b.putString("type", "holiday");
			AUtil.startForResult(this, SubmitActivity.class, CLOSE, b);		
		}
		if(v.getId()==R.id.bOrderLimit){
			b.putString("type", "limit");
			AUtil.startForResult(this, SubmitActivity.class, CLOSE, b);	
		}
		
		if(v.getId()==R.id.lClub){
			AUtil.start(this, ClubActivity.class, b);
		}
		// Opens a new detail page for the limit offer as type 1; nothing happens until
		// handleResponse has set limitId.
		if(v.getId()==R.id.lToLimit && limitId!=null){
			b = new Bundle();
			b.putLong("itemId", limitId);
			b.putInt("type", 1);
			AUtil.startForResult(this, GroupDetailActivity.class, CLOSE, b);
		}
		// If the seckill belongs to the other page kind, open that item's page; otherwise act as a
		// tap on the matching order button. Example: on a type 1 page with secType 2, secId opens
		// as type 2; on a type 2 page with secType 2, onClick(bOrderNormal) runs. A secType
		// outside 1 to 3 in the fallback does nothing.
		if(v.getId()==R.id.lToSec){
			//secType 1限时 2标准 3假日
			if(type==1&&ci.getSecType()!=1){
				// The bundle still carries courseItem alongside the new itemId and type.
				b.putLong("itemId", ci.getSecId());
				b.putInt("type", 2);
				AUtil.startForResult(this, GroupDetailActivity.class, CLOSE, b);
			}else if(type==2&&ci.getSecType()==1){
				b.putLong("itemId", ci.getSecId());
				b.putInt("type", 1);
				AUtil.startForResult(this, GroupDetailActivity.class, CLOSE, b);
			}else {
				if(ci.getSecType()==1){
					onClick(bOrderLimit);		
				}else if(ci.getSecType()==2){
					onClick(bOrderNormal);
				}else if(ci.getSecType()==3){
					onClick(bOrderHoliday);
				}
			}			
		}
		if (v.getId() == R.id.back) {
			finish();
		}			
	}

	@Override
	public void handleResponse(int type, BaseResponse res) {
		// Responses with another request id, or that fail res.check, leave the page unchanged.
		if (type == GET && res.check(this)) {			
			ci = (CourseItem) res.getObj();
			
			title.setText(ci.getCourseName());
			AUtil.loadImage(this, iImage, ci.getImgUrl2());
			tNormalPrice.setText("￥"+ci.getNormalPrice());
			tHolidayPrice.setText("￥"+ci.getHolidayPrice());
			tLimitPrice.setText("￥"+ci.getLimitPrice());			
			tConsumeRemark.setText(ci.getConsumeRemark());
			tSold.setText("已售 "+ci.getSold());
			// hasSec records that the item has a seckill; it later keeps the limit link hidden.
			boolean hasSec = false;
			if(ci.getSecEndTime()!=null){
				hasSec = true;
				lToSec.setVisibility(View.VISIBLE);
				
				// The seckill price replaces the display price of one offer, and the old price is
				// shown with a strike line. SecType 1 uses the limit price, 2 the normal price,
				// and any other value the holiday price.
				if(ci.getSecType()==1){
					tSecType.setText("限时挥杆秒杀");
					tLimitPrice.setText("￥"+ci.getSecPrice());
					tLimitOldPrice.setText("￥"+ci.getLimitPrice());
					tLimitOldPrice.setVisibility(View.VISIBLE);
					ViewUtil.addDeleteLine(tLimitOldPrice);					
				}else if(ci.getSecType()==2){
					tSecType.setText("平日券秒杀");
					tNormalPrice.setText("￥"+ci.getSecPrice());
					tNormalOldPrice.setText("￥"+ci.getNormalPrice());
					tNormalOldPrice.setVisibility(View.VISIBLE);
					ViewUtil.addDeleteLine(tNormalOldPrice);
				}else{
					tSecType.setText("假日券秒杀");
					tHolidayPrice.setText("￥"+ci.getSecPrice());
					tHolidayOldPrice.setText("￥"+ci.getHolidayPrice());
					tHolidayOldPrice.setVisibility(View.VISIBLE);
					ViewUtil.addDeleteLine(tHolidayOldPrice);		
				}
				
				tSecPrice.setText("￥"+ci.getSecPrice());				
											
				// First tick after one second; the runnable keeps rescheduling itself from then
				// on.
				handler.postDelayed(runnable, 1000);
			}else{
				lToSec.setVisibility(View.GONE);
			}
			
			
			// Hidden by default; only a type 2 page can show it again below.
			lToLimit.setVisibility(View.GONE);		
			if(this.type==2){//普通团购		
							
				// A null holiday price hides the whole holiday row instead of showing a price
				// built from null.
				if(ci.getHolidayPrice()==null){
					lHoliday.setVisibility(View.GONE);
				}
				
				if(ci.getLimitPrice()!=null&&!hasSec){
					tToLimit.setText("限时挥杆 ￥"+ci.getLimitPrice());
					limitId = ci.getLimitId();
					lToLimit.setVisibility(View.VISIBLE);
				}else{
					lToLimit.setVisibility(View.GONE);
				}
			}
			if(this.type==1){//限时挥杆
				// A limit page shows the tee-off day, formatted by Glw.getDay2 from endDate2.
				tLimitTime.setText(Glw.getDay2(ci.getEndDate2())+"开球");				
			}
			// Star n (1 to 5) gets rateb when rate is above n-1 and below n-0.5, and ratea from
			// n-0.5 up; otherwise it keeps its layout image. Example: rate 3.2 gives ratea for
			// stars 1 to 3 and rateb for star 4, and leaves star 5 unchanged.
			float rate = ci.getRate();
			
			if(rate>0){
				if(rate<0.5){
					iRate1.setImageResource(R.drawable.rateb);
				}else
					iRate1.setImageResource(R.drawable.ratea);
			}

			if(rate>1){
				if(rate<1.5){
					iRate2.setImageResource(R.drawable.rateb);
				}else
					iRate2.setImageResource(R.drawable.ratea);
			}
			
			if(rate>2){
				if(rate<2.5){
					iRate3.setImageResource(R.drawable.rateb);
				}else
					iRate3.setImageResource(R.drawable.ratea);
			}
			
			if(rate>3){
				if(rate<3.5){
					iRate4.setImageResource(R.drawable.rateb);
				}else
					iRate4.setImageResource(R.drawable.ratea);
			}
			
			if(rate>4){
				if(rate<4.5){
					iRate5.setImageResource(R.drawable.rateb);
				}else
					iRate5.setImageResource(R.drawable.ratea);
			}
		}
	}
	/**
	 * Built with the no-argument constructor while the activity is created, so the runnable runs
	 * on that thread's looper.
	 */
	Handler handler = new Handler();
	// Refreshes the seckill countdown every second
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Each tick recomputes hours, minutes and seconds from secEndTime rather than counting
			// down a stored value.
			tHour.setText(Glw.getHour(ci.getSecEndTime()));
			tMin.setText(Glw.getMin(ci.getSecEndTime()));
			tSec.setText(Glw.getSec(ci.getSecEndTime()));
			handler.postDelayed(this, 1000);

		}
	};

	@Override
	protected void onDestroy() {
		// Stops the self-reposting runnable so it no longer updates the views of a destroyed
		// activity.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

}
