/*
 * Custom view that draws a row of count circles, centred horizontally, with the one at
 * selectedIndex painted in selectedColor and the others in normalColor. The constructor reads
 * size, spacing and colours from styled attributes. The setters store a value and invalidate, so
 * the next onDraw repaints. onMeasure sizes the view from count and radius when the parent does
 * not fix the size.
 */
package com.cn.dorvebex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.cn.dorvebex.context.HandheldContext;

/**
 * 翻页提示的点
 */
public class FlowIndicator extends View {

	/**
	 * Zero-based. Any value outside 0 to count-1 leaves every dot in normalColor, because no loop
	 * index matches it.
	 */
	private int selectedIndex=0;
	private int count;
	private float spacing;
	private float radius;
	private int normalColor;
	private int selectedColor;
	
	public FlowIndicator(Context context,AttributeSet attrs) {
		super(context,attrs);
		TypedArray arr = context.obtainStyledAttributes(attrs, FlowIndicatorAttrs.styleable);
		
		// Attribute indices into FlowIndicatorAttrs.styleable: 0 is count (default 4), 1 is
		// spacing, 5 is radius (both default 9), 4 is the normal colour and 3 is the selected
		// colour.
		count = arr.getInteger(0, 4);
		spacing = arr.getDimension(1, 9.0F);
		radius = arr.getDimension(5, 9.0F);
		normalColor = arr.getColor(4, 0);
		selectedColor = arr.getColor(3, 16776967);
		
		int attrCount = attrs.getAttributeCount();
		// Only in debug builds, every raw XML attribute name and value is joined into one string
		// and logged under the "attribute" tag.
		if(HandheldContext.isDebug) {			
			String attrStr="";
			for(int i=0;i<attrCount;i++) {
				String name = attrs.getAttributeName(i);
				String value = attrs.getAttributeValue(i);
				attrStr = attrStr+"attr_name :"+name+": "+value+"\n";
				
			}
			Log.i("attribute",attrStr);
		}
		arr.recycle();
	}
	
	public final void setSelectedIndex(int index) {
		selectedIndex = index;
		this.invalidate();
	}
	
	public final void setCount(int count){
		this.count = count;
		this.invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();	
		paint.setAntiAlias(true);	
		
		// Left offset that centres the whole row. Example: width 100, radius 9, count 4, spacing 9
		// gives (100 - (72 + 27)) / 2 = 0.5.
		float left = (this.getWidth() - (radius*2*count + spacing*(count-1)))/2;
		for(int i=0;i<count;i++) {
			if(i == selectedIndex) {
				paint.setColor(selectedColor);
			}else {
				paint.setColor(normalColor);
			}
			// Each centre is one radius past the left edge, plus i steps of one diameter plus
			// spacing. Left padding is added after centring.
			canvas.drawCircle(getPaddingLeft()+left + radius +i*(spacing+radius+radius), this.getHeight()/2, radius, paint);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredWidth, measuredHeight;
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		if (widthMode == MeasureSpec.EXACTLY) {
			measuredWidth = widthSize;
		} else {
			// Wanted width counts each gap as one radius, not spacing. Example: count 4, radius 9,
			// no padding gives 72 + 27 + 1 = 100.
			measuredWidth = (int) (getPaddingLeft() + getPaddingRight()
					+ (count * 2 * radius) + (count - 1) * radius + 1);			
			if (widthMode == MeasureSpec.AT_MOST) {
				measuredWidth = Math.min(measuredWidth, widthSize);
			}
		}

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		if(heightMode == MeasureSpec.EXACTLY){
			measuredHeight = heightSize;
		}else{
			// Wanted height is one diameter plus vertical padding plus 1; with radius 9 and no
			// padding that is 19.
			measuredHeight = (int) (getPaddingTop() + getPaddingBottom()
					+ 2 * radius + 1);
			if(heightMode == MeasureSpec.AT_MOST){
				measuredHeight = Math.min(measuredHeight, heightSize);
			}
		}
		
		setMeasuredDimension(measuredWidth, measuredHeight);
	}
}
