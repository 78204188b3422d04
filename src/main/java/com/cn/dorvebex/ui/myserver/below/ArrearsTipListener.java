/*
 * Shows a fixed notice dialog on the credit service screen that explains how the credit allowance
 * is used once a bill goes unpaid. Its "return" button is handled by DismissDialogListener, which
 * closes the dialog.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.view.View;

 final class ArrearsTipListener implements View.OnClickListener{
	
	    final CreditServiceActivity activity;

	    /**
	     * 构造函数
	     * @param creditServiceActivity
	     * 		信用服务界面
	     */
		ArrearsTipListener(CreditServiceActivity creditServiceActivity)
		{
			activity=creditServiceActivity;
		}		

 	    /**
 	   	 * 点击欠费声明提示
 	   	 */
	   	@Override
	   	public final void onClick(View v)
	    {
	     android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
	     builder.setTitle("温馨提示");
	     builder.setMessage("当您在与电信方约定的交费期后，仍未交纳相关费用，电信方允许您继续使用电信业务。所产生的费用额度算为信用额度，从您欠费且未交费时，即开始使用。信用服务办理后24小时内生效。");
	     builder.setPositiveButton("返回", new DismissDialogListener(this));
	     builder.show();
	    }

		
	}
