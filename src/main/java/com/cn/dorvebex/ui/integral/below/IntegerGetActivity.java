/*
 * Shows an info page about earning points. onCreate binds six pairs of row labels and six section
 * layouts. It inflates integer_get_text twice, puts the same fixed text into each copy, and adds
 * one copy to section2 and one to section1. Clicking the info text goes to a FinishClickListener
 * built with this activity. onCreate then queues request 2012120401 through HandheldContext.
 * Replies reach the empty dispatchHookEvent, so they change nothing on screen and are not passed
 * to super. Failures only show a toast.
 */
package com.cn.dorvebex.ui.integral.below;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;

/**
 * 
 *ClassName:IntegerGetActivity
 *description:攒积分信息提示页面
 *
 *
 */
public class IntegerGetActivity extends SecondePageParentActivity{
	
	private TextView infoText;
	/**
	 * One label pair per row, bound by id in onCreate.
	 */
	private TextView row1Label1;
	private TextView row1Label2;
	private TextView row2Label1;
	private TextView row2Label2;
	private TextView row3Label1;
	private TextView row3Label2;
	private TextView row4Label1;
	private TextView row4Label2;
	private TextView row5Label1;
	private TextView row5Label2;
	private TextView row6Label1;
	private TextView row6Label2;
	/**
	 * Section containers; only section1 and section2 receive inflated content here.
	 */
	private LinearLayout section1;
	private LinearLayout section2;
	private LinearLayout section3;
	private LinearLayout section4;
	private LinearLayout section5;
	private LinearLayout section6;

	@Override
	public final void dispatchHookEvent(Object... paramArrayOfObject)
	{
	}
	
	/**
	 * Shows only a toast; unlike the other pages, it does not call super.onHookEvent.
	 */
	@Override
	public final void onHookEvent()
	{
		Toast.makeText(this, "系统繁忙，请稍候再试.........", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Empty, so this page adds no back handling of its own.
	 */
	@Override
	protected final void onBackClicked()
	{
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, because Android refuses window features once content has
		// been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.integer_get_info);
		
		row1Label1 = ((TextView) findViewById(R.id.tv_intget_t11));
		row1Label2 = ((TextView) findViewById(R.id.tv_intget_t12));
		
		row2Label1 = ((TextView) findViewById(R.id.tv_intget_t21));
		row2Label2 = ((TextView) findViewById(R.id.tv_intget_t22));
		
		row3Label1 = ((TextView) findViewById(R.id.tv_intget_t31));
		row3Label2 = ((TextView) findViewById(R.id.tv_intget_t32));
		
		row4Label1 = ((TextView) findViewById(R.id.tv_intget_t41));
		row4Label2 = ((TextView) findViewById(R.id.tv_intget_t42));
		
		row5Label1 = ((TextView) findViewById(R.id.tv_intget_t51));
		row5Label2 = ((TextView) findViewById(R.id.tv_intget_t52));
		
		row6Label1 = ((TextView) findViewById(R.id.tv_intget_t61));
		row6Label2 = ((TextView) findViewById(R.id.tv_intget_t62));
		
		section1 = ((LinearLayout) findViewById(R.id.ly_intget_s1));
		section2 = ((LinearLayout) findViewById(R.id.ly_intget_s2));
		section3 = ((LinearLayout) findViewById(R.id.ly_intget_s3));
		section4 = ((LinearLayout) findViewById(R.id.ly_intget_s4));
		section5 = ((LinearLayout) findViewById(R.id.ly_intget_s5));
		section6 = ((LinearLayout) findViewById(R.id.ly_intget_s6));
		
		// Inflated with a null root, so the XML root's layout params are not applied; addView
		// gives the view the container's default params.
		View layout = LayoutInflater.from(IntegerGetActivity.this).inflate(R.layout.integer_get_text,null);
		TextView textView = (TextView)layout.findViewById(R.id.tv_intget_mobile);
		textView.setText("123534546546456456546");
		section2.addView(layout);
		
		// A separate inflation is needed because a view already added to section2 cannot be added
		// to a second parent.
		View layout1 = LayoutInflater.from(IntegerGetActivity.this).inflate(R.layout.integer_get_text,null);
		TextView textView1 = (TextView)layout1.findViewById(R.id.tv_intget_mobile);
		textView1.setText("123534546546456456546");
		section1.addView(layout1);
				
		infoText = ((TextView) findViewById(R.id.tv_intGetInfo));
		infoText.setTextColor(Color.parseColor("#000000"));
		infoText.setOnClickListener(new FinishClickListener(this));		
		ViewState localViewState = new ViewState();
		localViewState.setActivity(this);
		// Queued only after all views are bound.
		localViewState.setIndex(2012120401);
		HandheldContext.addItem(localViewState);
	}
}
