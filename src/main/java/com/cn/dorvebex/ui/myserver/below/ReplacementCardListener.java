package com.cn.dorvebex.ui.myserver.below;

import android.view.View;

import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

 final class ReplacementCardListener implements View.OnClickListener
 {

	 /**
	  * 我要补卡按钮所在界面
      */
	    final CrossUpCardActivity activity;
	
	    ReplacementCardListener(CrossUpCardActivity crossUpCardActivity)
	    {
	    	activity=crossUpCardActivity;	        
		}
 	    /**
 	   * 点击“我要补卡”
 	   */
    	@Override
    	public final void onClick(View v)
   	    {
   	        // Request 201206211 is sent without parameters; its reply is delivered to the card
   	        // replacement page.
   	        ViewState viewstate = new ViewState();
   	        viewstate.setIndex(201206211);
   	        viewstate.setActivity(activity);
   	        HandheldContext.addItem(viewstate);
   	    }

 }
