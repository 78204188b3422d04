/*
 * The update progress bar draws the shared static progressText in white, centred over the bar.
 * setProgress replaces that text with calculatingText for every step except the last, which it
 * works out from HandheldContext.updateTotal.
 */
package com.cn.dorvebex.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.cn.dorvebex.context.HandheldContext;

public class CustomUpdateProgressBar extends ProgressBar {

	Paint paint;
	/**
	 * This field is static, so all instances share it. It starts as null, and onDraw calls
	 * length() on it, so it must be set before the first draw.
	 */
	public static String progressText;
	public static String calculatingText="大小计算中..";
	
	public CustomUpdateProgressBar(Context context) {
		super(context);
		initPaint();
	}
	
	public CustomUpdateProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	
	public CustomUpdateProgressBar(Context context, AttributeSet attrs) {
		super(context,attrs);
		initPaint();
	}
	
	private void initPaint() {
		paint = new Paint();
		paint.setColor(android.graphics.Color.WHITE);
		paint.setTextSize(20);
	}
	
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);		
		Rect rect=new Rect();
		paint.getTextBounds(progressText,0,progressText.length(),rect);
		int x=(this.getWidth()/2)-rect.centerX();
		int y=(this.getHeight()/2)-rect.centerY();
		canvas.drawText(progressText, x, y, paint);
	}

	@Override
	public synchronized void setProgress(int progress) {	
		
		// 未到最后一步时显示"大小计算中.."
		if(progress!=Integer.valueOf(String.valueOf(HandheldContext.updateTotal).substring(0, String.valueOf(
				HandheldContext.updateTotal).indexOf(".")))-1) {
			this.getMax();
			progressText=calculatingText;
		}
		
		super.setProgress(progress);
	
	}

}
