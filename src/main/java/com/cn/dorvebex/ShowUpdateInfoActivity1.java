/*
 * Title-less pager of six inflated update-info layouts, with the start image on the fifth page
 * wired to StartClickListener. The views are kept in pages, and the six circled-number labels go
 * to the pager adapter. Page changes are reported to UpdateInfoPageListener.
 */
package com.cn.dorvebex;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示客户端版本更新信息 Activity
 */
public class ShowUpdateInfoActivity1 extends Activity {

	private ViewPager pager;
	List  pages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.showupdateinfoactivity);
		pager=(ViewPager) findViewById(R.id.viewpager__);
		pager.setOnPageChangeListener(new UpdateInfoPageListener(this));
		//获取装载在page里的布局view
		LayoutInflater lf=LayoutInflater.from(this);
		View view1 = lf.inflate(R.layout.updateinfoview1, null);
		View view2 = lf.inflate(R.layout.updateinfoview2, null);
		View view3 = lf.inflate(R.layout.updateinfoview3, null);
		View view4 = lf.inflate(R.layout.updateinfoview4, null);
		View view5 = lf.inflate(R.layout.updateinfoview5, null);
		View view6 = lf.inflate(R.layout.updateinfoview6, null);
		
		pages=new ArrayList();
		pages.add(view1);
		pages.add(view2);
		pages.add(view3);
		pages.add(view4);
		pages.add(view5);
		pages.add(view6);
		
		
		// Only view5 gets the start handler, so the way out is on the fifth of the six pages.
		ImageView startImg=(ImageView) view5.findViewById(R.id.viewpager__start);
		startImg.setOnClickListener(new StartClickListener(this));
		
		ArrayList<String> descList=new ArrayList<String>();
		descList.add("①");
		descList.add("②");
		descList.add("③");
		descList.add("④");
		descList.add("⑤");
		descList.add("⑥");
		
		UpdateInfoPagerAdapter_ wpa=new UpdateInfoPagerAdapter_(this, descList);
		pager.setAdapter(wpa);
		
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super still runs its default key handling, but the method always returns false,
		// reporting every key as unhandled.
		super.onKeyDown(keyCode, event);
		return false;
	}

}
