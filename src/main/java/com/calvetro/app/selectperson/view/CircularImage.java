/*
 * ImageView whose drawing is clipped to a circle centred in the view.
 */
package com.calvetro.app.selectperson.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片只画在内切圆里
 */
public class CircularImage extends ImageView {
	private Path circle = new Path();

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		circle.reset();
		// The radius is half the shorter side: a 100 by 60 view gets a circle centred at (50, 30)
		// with radius 30. The save/restore pair keeps the clip off later drawing.
		circle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(circle);
		super.onDraw(canvas);
		canvas.restore();
	}
}
