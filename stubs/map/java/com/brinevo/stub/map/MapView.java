package com.brinevo.stub.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * Stand-in for a map view (a map renderer is not rebuilt here): a plain view that marks one point
 * (longitude, latitude) in its middle and writes the coordinates under the mark. The same text is
 * its content description.
 */
public class MapView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text = "";

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPoint(double longitude, double latitude) {
		text = String.format(Locale.US, "经度 %.6f, 纬度 %.6f", longitude, latitude);
		setContentDescription(text);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float x = getWidth() / 2f, y = getHeight() / 2f, d = getResources().getDisplayMetrics().density;
		canvas.drawColor(0xFFE3EED8);
		paint.setColor(Color.RED);
		canvas.drawCircle(x, y, 8 * d, paint);
		paint.setColor(Color.BLACK);
		paint.setTextSize(14 * d);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(text, x, y + 30 * d, paint);
	}
}
