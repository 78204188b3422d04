/*
 * Handles the province spinner on the cross-region card replacement screen. On each selection it
 * looks up the code for the chosen name through CityRegistry and stores it in
 * CrossUpCardActivity.selectedCity. If a network is available, it then queues a ViewState request
 * for the activity and blanks the result list; offline, it only shows a toast.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.util.CityRegistry;
import com.cn.dorvebex.util.CommonUtils;

 final class ProvinceSelectListener implements AdapterView.OnItemSelectedListener
 {
	      final CrossUpCardActivity activity;
	      
	      /**
	        * 选择省份监听构造函数
	       * @param crossUpCardActivity
	       * 		异地补卡界面
	       */
	      ProvinceSelectListener(CrossUpCardActivity crossUpCardActivity)
	      {
	          activity = crossUpCardActivity;
	      }
	      
	      
	      /**
	       * 选择变化时记录所选编码，重新请求数据并清空列表
	       */
	      @Override
	      public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
	      {
	          
	    	  // The name comes from citySpinner's current item rather than position i, and the
	    	  // code is stored even when offline, so the next request already uses the new
	    	  // selection.
	    	  CrossUpCardActivity.selectedCity = CityRegistry.findCityByName(activity.citySpinner.getSelectedItem().toString()).getCityCode();
	          if(CommonUtils.isNetworkConnected(activity))
	          {
	              ViewState viewstate = new ViewState();
	              viewstate.setIndex(20120621);
	              viewstate.setActivity(activity);
	           
	              HandheldContext.addItem(viewstate);
	              // A single blank row clears results from the previous province while the new
	              // data loads.
	              String as[] = {
	                  " "
	              };
	              ArrayAdapter listadapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, as);
	              activity.listView.setAdapter(listadapter);
	          } else
	          {
	              Toast.makeText(activity, "操作失败，请检查网络链接...", 1).show();
	          }
	      }

	      @Override
	      public final void onNothingSelected(AdapterView adapterview)
	      {
	      }
    }
