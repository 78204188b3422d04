/*
 * Shows one of three centered long toasts, chosen by msg.what, and closes the activity's alert
 * dialog when it is open. Codes 1, 2 and 3 report a file write failure, a download failure and a
 * general system error, and any other code does nothing.
 */
package com.cn.dorvebex.ui.business.below;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

final class ErrorMessageHandler extends Handler {
	
	/**
	 * Gives access to alertDialog. The toast itself uses the static currentActivity instead.
	 */
	final OptionalPackageMessActivitySecond activity;
	
	ErrorMessageHandler(OptionalPackageMessActivitySecond activity) {
		this.activity=activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
           switch (msg.what) {
               case 1:
	                 Toast msgf3 = Toast.makeText(OptionalPackageMessActivitySecond.currentActivity, "写入文件失败，请检查您的SD卡是否可用！", Toast.LENGTH_LONG);
	                 msgf3.setGravity(Gravity.CENTER, 0, 0);
	                 msgf3.show();
	            	 // The null and isShowing checks let the message arrive before the dialog
	            	 // exists, or after it has closed, without dismissing it twice.
	            	 if((activity.alertDialog!=null)&&(activity.alertDialog.isShowing()))
	                    	activity.alertDialog.dismiss();
                     break;
                 case 2:
                 	 Toast msgf = Toast.makeText(OptionalPackageMessActivitySecond.currentActivity, "下载文件失败，请检查网络是否可用！", Toast.LENGTH_LONG);
                 	 msgf.setGravity(Gravity.CENTER, 0, 0);
                 	 msgf.show();
                 	 if((activity.alertDialog!=null)&&(activity.alertDialog.isShowing()))
                 	 	activity.alertDialog.dismiss();
                     break;
                case 3:
                	 Toast msgf2 = Toast.makeText(OptionalPackageMessActivitySecond.currentActivity, "系统错误，请稍后再试！", Toast.LENGTH_LONG);
                 	 msgf2.setGravity(Gravity.CENTER, 0, 0);
                 	 msgf2.show();
                 	 if((activity.alertDialog!=null)&&(activity.alertDialog.isShowing()))
                 		 activity.alertDialog.dismiss();
                	break;
                default:
         	       break;
           }
       } 
}
