/*
 * Adds the strike-through flag to a TextView's paint while keeping its other paint flags.
 */
package com.brinevo.abase.util;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * 视图工具
 */
public class ViewUtil {
	/** 删除线 */
	public static void addDeleteLine(TextView t) {
		t.getPaint().setFlags(t.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}
}
