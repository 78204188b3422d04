/*
 * A progress bar that draws a white text label centred over the standard bar. Its maximum and text
 * size come from HandheldContext.maxProgress and screenResolution when it is constructed. Both
 * must therefore be set before the view is created or inflated.
 */
package com.cn.dorvebex.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.cn.dorvebex.context.HandheldContext;

public class CustomProgressBar extends ProgressBar {

	Paint paint;
	/**
	 * Starts empty, so a draw before setText measures and draws nothing instead of failing.
	 */
	String text="";
	
	public CustomProgressBar(Context context) {
		super(context);
		initPaint();
	}
	
	public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	
	public CustomProgressBar(Context context, AttributeSet attrs) {
		super(context,attrs);
		initPaint();
	}
	
	private void initPaint() {
		// setMax 必须为 int 值（顾采用进度条总数的小数位以前的字符串值）
		setMax(Integer.parseInt(
				String.valueOf(HandheldContext.maxProgress)
				.substring(0, String.valueOf(HandheldContext.maxProgress).
						indexOf("."))));
		paint = new Paint();
		paint.setColor(android.graphics.Color.WHITE);
		
		// The text size in pixels follows the screen resolution. For example, "480X800" gives 20,
		// "320X480" gives 10, and any other value, including "", gives 15.
		int sizeDeff=0;
		if(HandheldContext.screenResolution.equals("240X320") || HandheldContext.screenResolution.equals("320X480")) {
				sizeDeff=10;
		} else if(HandheldContext.screenResolution.equals("480X800")) {
				sizeDeff=20;
		} else if(HandheldContext.screenResolution.equals("480X854")) {
				sizeDeff=20;
		} else if(HandheldContext.screenResolution.equals("640X960")) {
				sizeDeff=20;
		} else {
			sizeDeff=15;
		}
		
		paint.setTextSize(sizeDeff);
	}
	
	/**
	 * 设置进度条上显示的文字
	 * @param text
	 */
	public final void setText(String text){
		this.text=text;
	}
	
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);	
		
		Rect rect=new Rect();
		paint.getTextBounds(text,0,text.length(),rect);
		// getTextBounds measures from the baseline origin, so glyph tops are negative. Subtracting
		// the bounds' centre moves the text's visual centre to the view's centre. For example,
		// with height 40 and bounds top -14 and bottom 0, centerY is -7, so y is 27.
		int x=(this.getWidth()/2)-rect.centerX();
		int y=(this.getHeight()/2)-rect.centerY();
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public synchronized void setProgress(int progress) {	
		
		super.setProgress(progress);
	
	}

}
