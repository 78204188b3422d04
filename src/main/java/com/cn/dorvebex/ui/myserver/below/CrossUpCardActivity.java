/*
 * Lets the user choose a city and district, lists the services for that area, and opens a detail
 * page for a chosen service hall. The city spinner is filled from a resource array. Selection
 * listeners on both spinners, and the item listener on the list, are given this activity. Replies
 * arrive through dispatchHookEvent, keyed by event code. One code refills the district spinner,
 * one refills the numbered service list, and one starts CrossUpCardHallActivity in the hosting
 * frame's slot 0.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.cn.dorvebex.R;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.myserver.MyServerActivity;
import com.cn.dorvebex.util.AreaInfo;
import com.cn.dorvebex.util.BusinessInfo;
import com.cn.dorvebex.util.NameValuePair2;
import com.cn.dorvebex.util.SlideAnimations;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 跨区补卡
 */
public class CrossUpCardActivity extends SecondePageParentActivity {
	
    /**
     * Loaded once in onCreate from the R.array.laskCites string array, not from a server reply.
     */
    private String[] cities = null;
    /**
     * districtNames and districtCodes are rebuilt together from one AreaInfo list, so index i in
     * one matches index i in the other and the same district spinner position.
     */
    private List districtNames ;//区县的名称列表
    List districtCodes ;//区县的编号列表
    /**
     * serviceIds and serviceLabels are filled in the same loop, so a list row index gives the
     * matching business id.
     */
    List serviceIds ;//业务ID编号列表
    List serviceLabels ;//业务标题列表
    ListView listView ;//业务选项的ListView
    Spinner citySpinner ;
	private Spinner districtSpinner ;
	/**
	 * 选择的市名称
	 */
	public static String selectedCity;
	/**
	 * 选择的县区名称
	 */
	public static String selectedDistrict;
	/**
	 * Like the two fields above, this is static, so it is shared by all instances and outlives any
	 * one of them.
	 */
	public static String selectedArea ;

	
	@Override
	public final void dispatchHookEvent(Object... args) {
		// Three event codes are handled and any other is ignored. Each branch casts args[1] to the
		// type it expects: a List, a List, or a NameValuePair2.
		int f = Integer.parseInt(args[0].toString());
		if(f==20120621){  //县区信息
			List list = (List) args[1];
			// New lists replace the previous district data, so a later reply never mixes with an
			// earlier one's entries.
			districtNames = new ArrayList();
			districtCodes = new ArrayList();
			for(int i=0;i<list.size();i++){
				districtNames.add(((AreaInfo)list.get(i)).getAreaName());
				districtCodes.add(((AreaInfo)list.get(i)).getAreaCode());
			}
			//区县信息的适配
			ArrayAdapter<String> districtAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item , districtNames);
			districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			districtSpinner.setAdapter(districtAdapter);
		}else if(f==201206211){  //业务信息列表
			List list = (List) args[1];
			serviceIds = new ArrayList();
			serviceLabels = new ArrayList();
			String s = "" ;
			String serviceItem ;
			for(int i=0;i<list.size();i++){
				s = ((BusinessInfo) list.get(i)).getName();
				// Labels are numbered from 1. For example, the first BusinessInfo named "X"
				// becomes "1、   X".
				serviceItem =  (i + 1) + "、   " + s ;
				serviceLabels.add(serviceItem);
				serviceIds.add(((BusinessInfo) list.get(i)).getBusinessId());
			}
			//业务信息ListView的适配
			ArrayAdapter  serviceAdapter = new ArrayAdapter(this,R.layout.mode_cross_upcard,R.id.textView_mode_cross,serviceLabels);
			listView.setAdapter(serviceAdapter);
		}else if(f==201206212){   //业务营业厅举例信息
			NameValuePair2 busI = (NameValuePair2) args[1];
			Intent intent = new Intent(this,CrossUpCardHallActivity.class);
			intent.putExtra("busI", busI);
			// The selected district text becomes the hall's location. This needs districtSpinner
			// to have a selected item, or getSelectedItem() gives null.
			intent.putExtra("area", districtSpinner.getSelectedItem().toString());
			// With this flag, LocalActivityManager.startActivity destroys any activity already
			// running as "cross_upcardhall" and starts a new one, so the hall page shows the new
			// extras.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	LocalActivityManager lam = frameActivity.activityManager;
	    	Window w = lam.startActivity("cross_upcardhall", intent);
	    	View view = w.getDecorView();
	    	frameActivity.tabActivityIds[0] = "cross_upcardhall";
	    	frameActivity.tabIntents[0] = intent;
	    	frameActivity.currentView.startAnimation(SlideAnimations.getSlideOutLeft());
	    	view.startAnimation(SlideAnimations.getSlideOutRight());
	    	frameActivity.containerLayout.removeAllViews();
	    	frameActivity.containerLayout.addView(view);
	    	//记录下当前View
	    	frameActivity.currentView = view;
		}
		
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cross_up_card);
		super.setupSecondaryHeader("跨区补卡", R.drawable.cross_upcard_title);
		
		cities = getResources().getStringArray(R.array.laskCites);
		
		//ListView的初始化
		listView = (ListView)findViewById(R.id.lv_cross_upcard);
		listView.setCacheColorHint(Color.TRANSPARENT);
		Button introBtn = (Button) findViewById(R.id.btn_cross_intro);  //业务介绍
		Button zifeiBtn = (Button) findViewById(R.id.btn_cross_zifei);   //资费说明
		introBtn.setOnClickListener(new BusinessIntroListener(this));
		zifeiBtn.setOnClickListener(new FeeDescriptionListener(this));
		Button queryBtn = (Button) findViewById(R.id.btn_cross_query);  //查询
		queryBtn.setOnClickListener(new ReplacementCardListener(this));
		citySpinner = (Spinner)findViewById(R.id.spinner_cross_city);
		districtSpinner = (Spinner)findViewById(R.id.spinner_cross_district);
		
		ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item ,cities);
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(cityAdapter);
		// ProvinceSelectListener handles city choices and CitySelectListener handles district
		// choices. Both are given this activity.
		citySpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
		districtSpinner.setOnItemSelectedListener(new CitySelectListener(this));
		listView.setOnItemClickListener(new CrossUpCardItemClickListener(this));
    	MobclickAgent.onError(this);
	}

	/**
	 * The server page is started as "my_server_activity", recorded in slot 0 and animated into the
	 * container. This page is destroyed as "cross_upcard" only after the container holds the new
	 * view.
	 */
	@Override
	protected final void onBackClicked() {
		Intent intent = new Intent(this,MyServerActivity.class);
		LocalActivityManager lam = frameActivity.activityManager;
		Window w = lam.startActivity("my_server_activity", intent);
		View view = w.getDecorView();
		frameActivity.tabActivityIds[0] = "my_server_activity";
		frameActivity.tabIntents[0] = intent;
		frameActivity.currentView.startAnimation(SlideAnimations.getSlideInRight());
		view.startAnimation(SlideAnimations.getSlideInLeft());
		
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(view);
		frameActivity.currentView = view;
		/**
		 * 销毁该Activity
		 */
		frameActivity.activityManager.destroyActivity("cross_upcard", true);
	}
	  
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag ;
        // Only the first back-key event is consumed; repeats from a held key go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
        	onBackClicked();
        	flag = true;
		}else{
			flag =  super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
    	// Ends the Umeng page event under the same label that onResume begins it with.
    	MobclickAgent.onEventEnd(this,"CrossUpCardActivity");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
    	MobclickAgent.onEventBegin(this,"CrossUpCardActivity");
	}

}
