/*
 * Shows a confirmation dialog for contact backup (message what 0) or restore (what 1). Each dialog
 * has a continue and a cancel button, and their listeners receive this handler; any other what
 * value does nothing.
 */
package com.cn.dorvebex.userinfo;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class ContactBackupHandler extends Handler {

	final ExportImportContactActivity owner;
	
	ContactBackupHandler(ExportImportContactActivity owner){
		super();
		this.owner = owner;
		
	}
	
	@Override
	public final void handleMessage(Message message) {
	    switch (message.what) {
	    case 0:
	    	// The dialog is built on owner.getParent(), the hosting activity, not on owner itself.
	    	AlertDialog backupDialog = new AlertDialog.Builder(owner.getParent())
											.setTitle("备份").setMessage("备份手机联系人,将覆盖网络上的数据,是否继续？")
											.setNegativeButton("取消",new OptionCancelListener(this))
											.setPositiveButton("继续",new BackupConfirmListener(this)).create();
	    	backupDialog.show();	    		    	
	        break;
	    case 1:
	    	AlertDialog restoreDialog = new AlertDialog.Builder(owner.getParent())
											.setTitle("恢复").setMessage("将网络联系人恢复到手机中,本地与网络相同联系人会被覆盖,是否继续？")
											.setPositiveButton("继续",new RestoreConfirmListener(this))
											.setNegativeButton("取消",new OptionDismissListener(this)).create();
	    	restoreDialog.show();	    	
	        break;
	    }
	}
	
}
