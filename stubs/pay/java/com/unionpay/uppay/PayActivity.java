package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the UnionPay payment screen (billing is not rebuilt here): nothing is paid; it
 * finishes at once with RESULT_OK and the extra pay_result "cancel".
 */
public class PayActivity extends Activity {
	/** Only a test sets this (e.g. to "success"); the app never does. */
	public static String payResult = "cancel";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		data.putExtra("pay_result", payResult);
		setResult(RESULT_OK, data);
		finish();
	}
}
