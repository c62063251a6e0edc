/*
 * Shows one booking's detail and lets the user cancel it, call the course, rate it or book again.
 * onCreate reads a Consume or a Ticket from the intent and calls getDetail, which asks by booking
 * id when a Consume is known and by ticket id otherwise. The GET reply replaces consume, fills the
 * views and rebuilds the code rows through addOne. A confirmed cancel sends CANCEL, and its reply
 * reloads the detail. Which buttons show, and their labels, depend on the booking status; status 3
 * turns them into book-again and rate.
 */
package com.brinevo.glw.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.util.AUtil;
import com.brinevo.abase.util.DateUtil;
import com.brinevo.abase.util.StringUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.CourseItem;
import com.brinevo.glw.base.Glw;
import com.brinevo.glw.base.GlwBaseActivity;
import com.brinevo.glw.group.ClubActivity;
import com.brinevo.glw.my.Consume;
import com.brinevo.glw.my.RateActivity;

/**
 * Shows one booking. Request type GET loads its detail and CANCEL cancels it; both replies come back
 * through handleResponse.
 */
public class ConsumeDetailActivity extends GlwBaseActivity {
	
	TextView 		tCourseName, tDate, tNum, tNames,tPhone,tConsumeRemark,tTid,tTime,tStatus;
	LinearLayout 	lNo;
	Button			bCancel,bContact;
	/**
	 * Holds the booking on screen. It starts as the intent extra, which may be null, and every GET
	 * reply replaces it, so later reloads ask by its id.
	 */
	Consume			consume;
	/**
	 * Used only when consume is null, to ask for the detail by ticket id.
	 */
	Ticket			ticket;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the base class's onCreate already finds it
		// in place.
		setContentView(R.layout.consume_detail);
		super.onCreate(savedInstanceState);
		title.setText("预订详情");
		
		Intent intent=getIntent();
		consume=(Consume)intent.getSerializableExtra("consume");
		ticket=(Ticket)intent.getSerializableExtra("ticket");
		
		tCourseName	= (TextView) findViewById(R.id.tCourseName);
		tDate = (TextView) findViewById(R.id.tDate);
		tNum = (TextView) findViewById(R.id.tNum);
		tNames = (TextView) findViewById(R.id.tNames);
		tPhone = (TextView) findViewById(R.id.tPhone);
		tConsumeRemark = (TextView) findViewById(R.id.tConsumeRemark);
		tTid=(TextView)findViewById(R.id.tTid);
		tTime=(TextView)findViewById(R.id.tTime);
		tStatus=(TextView)findViewById(R.id.tStatus);
		View lClub=findViewById(R.id.lClub);
		bCancel=(Button)findViewById(R.id.bCancel);
		bContact=(Button)findViewById(R.id.bContact);
		
		lClub.setOnClickListener(this);
		bCancel.setOnClickListener(this);
		bContact.setOnClickListener(this);
		
		lNo = (LinearLayout) findViewById(R.id.lNo);
		getDetail();
	}
	
	/**
	 * Adds one code row to lNo. pos is padded to two digits for the label, so 3 becomes 券码03 and
	 * 12 stays 券码12, while longer numbers keep all their digits.
	 */
	private void addOne(int pos, String no){
		View view = getLayoutInflater().inflate(R.layout.template, null, false);
		LinearLayout lNoa= (LinearLayout) view.findViewById(R.id.lNo);
		TextView tNoLabel = (TextView) view.findViewById(R.id.tNoLabel);
		TextView tNo = (TextView) view.findViewById(R.id.tNo);
		String p=""+pos;
		if(p.length()==1)
			p="0"+p;
		tNoLabel.setText("券码"+p);
		tNo.setText(no);

		// detach the label and number from the template so they can be re-parented
		lNoa.removeAllViews();
		// The new wrapper, not the inflated template, is added to lNo, so each row holds only the
		// label and the number.
		LinearLayout newL=new LinearLayout(this);
		newL.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		newL.setLayoutParams(layoutParams);
		newL.addView(tNoLabel);
		newL.addView(tNo);
		lNo.addView(newL);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == R.id.lClub){
			Bundle b = new Bundle();
			CourseItem ci=new CourseItem();
			ci.setCourseName(consume.getCourseName());
			ci.setCourseId(consume.getCourseId());
			b.putSerializable("courseItem", ci);
			AUtil.start(this, ClubActivity.class, b);
		}
		if(v.getId()==R.id.bCancel){
			// A finished booking (status 3) turns this button into book-again: it goes home and
			// returns RESULT_OK to the caller.
			if(consume.getStatus()==3){
				app.getHome().toHome();
				setResult(RESULT_OK);
				finish();
			}else{
				// The answer returns to onActivityResult with code 1.
				String message = "确认要取消订场吗?";
				AUtil.confirm(this, message, 1);
			}
		}
		if(v.getId()==R.id.bContact){
			if(consume.getStatus()==3){
				Bundle b= new Bundle();
				b.putSerializable("consume", consume);
				// Code REFRESH makes onActivityResult reload the detail, so the rating shows up.
				AUtil.startForResult(this, RateActivity.class, REFRESH, b);
			}else{
				// The confirm dialog appears only when the course has a phone number; its answer
				// returns to onActivityResult with code 2.
				if (StringUtil.isNotEmpty(consume.getCoursePhone())) {
					String message = "确认要电话联系吗?";
					AUtil.confirm(this, message, 2);
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 sends the cancel request, 2 dials the course and REFRESH refreshes the detail. Other
		// codes fall through to super.
		if (resultCode == RESULT_OK) {
			if(requestCode==1){
				Request r=new Request<Consume>(CANCEL, "/consume/cancel");
				r.setResponseType(new TypeToken<BaseResponse<Consume>>(){}.getType());
				r.addParam("id", consume.getId());
				run(r);
				
			}
			if(requestCode==2){
				AUtil.call(this, consume.getCoursePhone());
			}
			if(requestCode==REFRESH){
				getDetail();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void handleResponse(int type, BaseResponse res) {

		// A failed reply shows its message and closes the screen, for GET and CANCEL alike.
		if(!res.check(this)){
			AUtil.alert(this, "提醒", res.getMsg());
			finish();
		}else{
			if(type==GET){
				consume=(Consume)res.getObj();
				tCourseName.setText(consume.getCourseName());
				tDate.setText(consume.getDate()+" "+consume.getTime()+" "+DateUtil.getWeek(consume.getDate2()));
				tNum.setText(consume.getNum()+"");
				tNames.setText(consume.getNames());
				tPhone.setText(consume.getPhone());
				tConsumeRemark.setText(consume.getConsumeRemark());
				tTid.setText(consume.getId()+"");
				tTime.setText(consume.getCrtDate()+" "+DateUtil.getWeek(consume.getCrtDate()));
				tStatus.setText(Glw.getConsumeStatus(consume.getStatus()));
				// These labels are set only for status 3; other statuses keep the layout's texts.
				if(consume.getStatus()==3){
					bCancel.setText("继续预订");
					bContact.setText("去评价");
				}
				// Statuses 1, 2 and 3 show both buttons; any other status hides them.
				if(consume.getStatus()==1||consume.getStatus()==2||consume.getStatus()==3){
					bCancel.setVisibility(View.VISIBLE);
					bContact.setVisibility(View.VISIBLE);
				}else{
					bCancel.setVisibility(View.GONE);
					bContact.setVisibility(View.GONE);
				}
				
				// Old rows are cleared first, so a reload after a cancel or a rating does not add
				// the codes twice.
				lNo.removeAllViews();
				// Each comma-separated code gets a row numbered from 1, so "A,B" gives 券码01 A and
				// 券码02 B.
				String[] noList=consume.getNos().split(",");
				for(int i=0;i<noList.length;i++){
					addOne(i+1,noList[i]);
				}
			}
			if(type==CANCEL){
				AUtil.hint(this, "成功取消订场");
				getDetail();
			}
		}
	}

	private void getDetail(){
		Request r=new Request<Consume>(GET, "/consume/getConsumeDetail");
		r.setResponseType(new TypeToken<BaseResponse<Consume>>(){}.getType());
		// consume is null when the screen was opened from a ticket; after the first reply it is
		// set, so later calls ask by id.
		if(consume!=null){
			r.addParam("id", consume.getId());
		}else{
			r.addParam("ticketId", ticket.getId());
		}
		run(r);
	}

	
}
