/*
 * Collects a one-to-five star rating and an optional text for one booking and posts them. Each
 * star tap sets rate and fills the stars up to the chosen one. The submit button checks that a
 * rate was picked, sends consumeId, rate and suggestion to /consume/rate, and closes with
 * RESULT_OK on a passing answer.
 */
package com.brinevo.glw.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.util.AUtil;
import com.brinevo.glw.R;
import com.brinevo.glw.base.GlwBaseActivity;

public class RateActivity extends GlwBaseActivity{
	EditText eSuggestion;
	TextView tRate;
	ImageView rate1,rate2,rate3,rate4,rate5;
	/**
	 * 0 means no star has been chosen yet, and validate rejects it.
	 */
	int rate = 0;
	Consume consume;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.rate);
		super.onCreate(savedInstanceState);
		title.setText("球场评价");
		// Expected in the intent extras under consume; its id is sent with the rating.
		consume = (Consume) getIntent().getSerializableExtra("consume");
		rate1 = (ImageView) findViewById(R.id.rate1);
		rate2 = (ImageView) findViewById(R.id.rate2);
		rate3 = (ImageView) findViewById(R.id.rate3);
		rate4 = (ImageView) findViewById(R.id.rate4);
		rate5 = (ImageView) findViewById(R.id.rate5);
		tRate = (TextView) findViewById(R.id.tRate);
		eSuggestion = (EditText) findViewById(R.id.eSuggestion);
		View bRate = findViewById(R.id.bRate);
		rate1.setOnClickListener(this);
		rate2.setOnClickListener(this);
		rate3.setOnClickListener(this);
		rate4.setOnClickListener(this);
		rate5.setOnClickListener(this);
		bRate.setOnClickListener(this);
	}

	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.bRate){
			if (validate()){
				Request r = new Request(ADD, "/consume/rate");
				r.setResponseType(new TypeToken<BaseResponse<User>>() {}.getType());
				r.addParam("consumeId", consume.getId());
				r.addParam("rate", rate);
				r.addParam("suggestion", eSuggestion.getText().toString());
				run(r);
			}
		}
		if (v.getId() == R.id.rate1){
			rate = 1;
			// ratea marks a chosen star and ratec an unchosen one, so rate 3 gives three ratea
			// images followed by two ratec.
			rate1.setImageResource(R.drawable.ratea);
			rate2.setImageResource(R.drawable.ratec);
			rate3.setImageResource(R.drawable.ratec);
			rate4.setImageResource(R.drawable.ratec);
			rate5.setImageResource(R.drawable.ratec);
		}else if (v.getId() == R.id.rate2){
			rate = 2;
			rate1.setImageResource(R.drawable.ratea);
			rate2.setImageResource(R.drawable.ratea);
			rate3.setImageResource(R.drawable.ratec);
			rate4.setImageResource(R.drawable.ratec);
			rate5.setImageResource(R.drawable.ratec);
		}else if (v.getId() == R.id.rate3){
			rate = 3;
			rate1.setImageResource(R.drawable.ratea);
			rate2.setImageResource(R.drawable.ratea);
			rate3.setImageResource(R.drawable.ratea);
			rate4.setImageResource(R.drawable.ratec);
			rate5.setImageResource(R.drawable.ratec);
		}else if (v.getId() == R.id.rate4){
			rate = 4;
			rate1.setImageResource(R.drawable.ratea);
			rate2.setImageResource(R.drawable.ratea);
			rate3.setImageResource(R.drawable.ratea);
			rate4.setImageResource(R.drawable.ratea);
			rate5.setImageResource(R.drawable.ratec);
		}else if (v.getId() == R.id.rate5){
			rate = 5;
			rate1.setImageResource(R.drawable.ratea);
			rate2.setImageResource(R.drawable.ratea);
			rate3.setImageResource(R.drawable.ratea);
			rate4.setImageResource(R.drawable.ratea);
			rate5.setImageResource(R.drawable.ratea);
		}
		// Runs after any click, the submit button included, so the label always shows the current
		// rate, for example 0分 before a star is chosen.
		tRate.setText(rate+"分");
	}

	/**
	 * Shows a hint and returns false when no star has been picked; the text field is not checked.
	 */
	public boolean validate() {
		boolean ok = true;
		if (rate==0){
			AUtil.hint(this, "请选择评分");
			ok = false;
		}
		return ok;
	}
	
	public void handleResponse(int type, BaseResponse res) {
		// Only ADD answers that pass the check close the screen; a failing answer is left to
		// res.check.
		if (res.check(this)){
			if (type == ADD){
				AUtil.hint(this, "谢谢你的评价");
				setResult(RESULT_OK);
				finish();
			}
		}
	}

}
