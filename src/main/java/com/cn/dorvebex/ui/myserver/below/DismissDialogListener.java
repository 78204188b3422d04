/*
 * Closes the arrears notice dialog when its "return" button is pressed. It is created by
 * ArrearsTipListener and keeps a reference to it, and it uses dismiss, so no cancel listener
 * fires.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.content.DialogInterface;

 final class DismissDialogListener implements android.content.DialogInterface.OnClickListener
 {

	   final ArrearsTipListener arrearsListener;

	   /**
	     * 欠费声明返回按钮监听
	     * @param arrearsTipListener
	     * 		欠费声明
	     */
		DismissDialogListener(ArrearsTipListener arrearsTipListener)
		{
			arrearsListener=arrearsTipListener;			
		}

        /**
         * 点击返回时弹出窗消失
         */
	    @Override
	    public final void onClick(DialogInterface dialoginterface, int i)
	    {
	        dialoginterface.dismiss();
	    }
 }
