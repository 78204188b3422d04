/*
 * Shows a static business-introduction dialog on the cross-region card replacement screen; its
 * "return" button has a null listener, so pressing it just lets the dialog close by default.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.view.View;

 final class BusinessIntroListener implements View.OnClickListener
 {

	       final CrossUpCardActivity activity;

	      /**
	        * 异地补卡说明监听构造函数
	       * @param crossUpCardActivity
	       *        异地补卡界面
	       */
	    	BusinessIntroListener(CrossUpCardActivity crossUpCardActivity)
	        {
	            activity = crossUpCardActivity;
	        }
	        
	        /**
       	 	 * 异地补卡业务介绍说明
       	 	 */
	    	@Override
	    	public final void onClick(View view)
	        {
	            (new android.app.AlertDialog.Builder(activity)).setTitle("业务介绍").setMessage("当您在异地漫游时，出现UIM卡丢失或损坏等情况，可以到漫游地指定营业厅或向所属客户经理申请补卡业务。").setNegativeButton("返回", null).show();
	        }
 }
