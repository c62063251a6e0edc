/*
 * EditText that shows a clear icon at its right edge only while it has focus and holds text, and
 * empties itself when a touch is lifted over that icon. A text watcher and a focus listener both
 * lead to displayClearIcon, which swaps the right compound drawable. setCompoundDrawables records
 * that drawable so onTouchEvent can check whether the touch hit it.
 */
package com.brinevo.abase.common;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brinevo.abase.util.StringUtil;
import com.brinevo.glw.R;

public class YfEditText extends EditText{
	/**
	 * Holds whatever right drawable was last set, or null, and onTouchEvent reads it for hit
	 * testing.
	 */
	private Drawable dRight;
	private Rect rBounds;
	/**
	 * Starts true, so no icon appears until the field gains focus.
	 */
	private boolean notClear = true;
	
	public YfEditText(Context context) {
		super(context);
		addChangeEvent();
	}
	public YfEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addChangeEvent();
	}
	public YfEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addChangeEvent();
	}
	/**
	 * All three constructors call this, so every instance behaves the same way whichever one
	 * inflation uses.
	 */
	private void addChangeEvent(){
		this.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				displayClearIcon();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s,int start,
					int before, int count) {
			}
		});
		
		this.setOnFocusChangeListener(new OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					// Gaining focus allows the icon, and losing focus hides it; setNotClear
					// redraws right away.
					setNotClear(false);
				}else{
					setNotClear(true);
				}
			}
		});
	}
	public void displayClearIcon(){
		// The icon is removed when the field is unfocused or empty, so dRight becomes null and
		// touches are no longer intercepted.
		if(notClear||StringUtil.isEmpty(this.getText().toString())){
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}else{
			Log.d("yfe", "needclear");
			this.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.clear), null);
		}
	}
	@Override
	public void setCompoundDrawables(Drawable left, Drawable top,
			Drawable right, Drawable bottom) {
		// TextView's setCompoundDrawablesWithIntrinsicBounds routes through this method, so dRight
		// always tracks the current right icon.
		dRight =right;
		super.setCompoundDrawables(left, top, right, bottom);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() ==MotionEvent.ACTION_UP && dRight!=null) {
			rBounds =dRight.getBounds();
			final int x =(int)event.getX();
			final int width =getWidth();
			final int iWidth =rBounds.width();
			// 判断是否落在删除图标上
			if (x >(width-iWidth-10)) {
				this.setText("");
				// Turning the lift into a cancel stops the base class from treating it as a normal
				// tap.
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
		}
		return super.onTouchEvent(event);
	}
	protected void finalize() throws Throwable{
		dRight  = null;
		rBounds =null;
		super.finalize();
	}
	public boolean isNotClear() {
		return notClear;
	}
	/**
	 * Redraws the icon immediately so it matches the new state.
	 */
	public void setNotClear(boolean notClear) {
		this.notClear = notClear;
		displayClearIcon();
	}
}
