/*
 * Draws a centred row of six dots that marks a step in a sequence. initImageView creates one
 * ImageView per entry of controlImages. The first dot shows its own coloured drawable and the
 * others show the plain rolling_ball. selectPoint resets the dot at cursor to plain, moves cursor
 * to the new index and shows that dot's own drawable with a grow animation.
 */
package com.cn.dorvebex.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cn.dorvebex.R;

import java.util.ArrayList;

/**
 * 进度导航点
 */
public class CustomPointLinearLayout extends LinearLayout{
	
	// 当前选中的点的序号
	private int cursor = 0;
	
	private Context context;

	/**
	 * Holds the dots in the same order as controlImages, so position i here is the dot drawn with
	 * controlImages[i].
	 */
	private ArrayList imageViews = new ArrayList();
	
	// 系统默认点
	private int[] controlImages = { 
			R.drawable.rolling_ball_1,
			R.drawable.rolling_ball_2, 
			R.drawable.rolling_ball_3,
			R.drawable.rolling_ball_4, 
			R.drawable.rolling_ball_5,
			R.drawable.rolling_ball_6};
	
	public CustomPointLinearLayout(Context context) {
		super(context);
		this.context = context;
		initImageView();
	}
	
	public CustomPointLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initImageView();
	}
	
	private void initImageView(){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(params);
		this.setGravity(Gravity.CENTER);
		
		imageViews.clear();
		
		for(int i=0; i<controlImages.length; i++) {
			ImageView controlImage = new ImageView(context);
			imageViews.add(controlImage);
			controlImage.setScaleType(ImageView.ScaleType.FIT_XY);
			if(i==0){
				controlImage.setImageResource(controlImages[0]);	
			} else {
				controlImage.setImageResource(R.drawable.rolling_ball);
			}
			
			LayoutParams params0 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
			// 第一个点不需要设置左边距
			if(i != 0) {
				// Layout margins are in pixels, so the 5 px gap does not scale with screen
				// density.
				params0.leftMargin = 5;
			}
			// 设置在布局里居中显示
			params0.gravity=Gravity.CENTER_HORIZONTAL;
			this.addView(controlImage, params0);
		} 
	}
	
	/**
	 * 选中第index个点，其他点重置为非选择状态
	 * @param index
	 */
	public final void selectPoint(int index) {
		// Indexes 6 and above are ignored. A negative index passes this check and makes
		// imageViews.get throw IndexOutOfBoundsException. For example, selectPoint(2) with cursor
		// 0 turns dot 0 plain, shows rolling_ball_3 on dot 2 and scales it from half to full size
		// around its centre over 300 ms.
		if(index <= controlImages.length-1) {
			((ImageView) imageViews.get(cursor)).setImageResource(R.drawable.rolling_ball);
			cursor = index;
			((ImageView) imageViews.get(cursor)).setImageResource(controlImages[index]);
			Animation scale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scale.setDuration(300);
			// Keeps the end scale of 1.0 after the animation finishes.
			scale.setFillAfter(true);
			((ImageView) imageViews.get(cursor)).startAnimation(scale);
		}
	}
	
}
