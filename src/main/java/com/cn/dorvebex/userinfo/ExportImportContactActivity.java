/*
 * Screen for backing up and restoring the phone's contacts, driven by a chain of ViewState
 * requests queued on HandheldContext. startBackUp and startRecover record startTime and queue the
 * first request. Each result comes back through dispatchHookEvent, which replaces the shared
 * progressDialog, queues the next step and finally shows a summary built from the contactBackUp
 * preferences. Each final success or failure branch deletes the vcf file at vcfFilePath.
 * refreshLastActionView redraws the last-operation text from those same preferences.
 */
package com.cn.dorvebex.userinfo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.process.IndexProcess;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class ExportImportContactActivity extends SecondePageParentActivity{
	ImageView helpImage;
	private ContentResolver contentResolver;
	private Intent userinfoIntent;//返回“个人中心”页
	/**
	 * Read from the returnMain intent extra. In onBackClicked, it chooses between starting
	 * IndexActivity and switching the frame back to the user_info tab.
	 */
	private boolean returnToMain;
	private FrameActivity frameActivity;
	private Context baseContext;
	public static int stateNone=0;
	public static int connectTimeout=10000;
	public static int defaultState=0;
	/**
	 * Computed once, when the class loads, from the external storage root. For example, a root of
	 * /sdcard gives /sdcard/contacts.vcf.
	 */
	public static String vcfFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/contacts.vcf";
	/**
	 * Name of the preference store read through indexProcess.getPreference. The keys below name
	 * entries in it, and backUpAction and recoverAction are the two values under lastActionKey
	 * that refreshLastActionView recognises.
	 */
	public static String prefsName="contactBackUp";
	public static String autoRemindKey = "autoRemindBackUp";
	public static String chooseRemindTimeKey = "chooseAutoRemindTime";
	public static String lastActionKey = "lastAction";
	public static String backUpAction = "backUp";
	public static String recoverAction = "recover";
	public static String backUpTimeKey = "backUpContactTime";
	public static String recoverTimeKey = "recoverContactTime";
	public static String backUpCountKey = "backUpContactsCount";
	public static String addCountKey = "addContactsCount";
	public static String modifyCountKey = "modifyContactsCount";
	public static String costFlowKey = "costFlow";
	public static String tipBackUpTimeKey = "tiShiBackUpTime";
	public static int progressMax=100;
	public static int progressStart = 0;
	public static List contacts = null;
	
	IndexProcess indexProcess = new IndexProcess();
	/**
	 * Milliseconds at which the current backup or restore began. Summaries divide the elapsed time
	 * by 1000 with integer division, so 2500 ms reports 2s.
	 */
	private long startTime = 0;
	
	/**
	 * A missing file is not treated as an error, and the result of delete is not checked.
	 */
	private static void deleteLocalFile(String filePath){
		File file = new File(filePath);
		if (file.exists()){
			file.delete();
		}
	}
	
	/**
	 * 刷新最近的一次同步联系人操作显示的内容
	 */
	private void refreshLastActionView(){
		// Chooses one of three texts based on the stored lastAction value. Only the backup and
		// recover branches fill lastTime, changeInfo and costFlow; the fallback sets only the
		// action text.
		TextView action = (TextView)findViewById(R.id.action);
		TextView lastTime = (TextView)findViewById(R.id.lastTime);
		TextView changeInfo = (TextView)findViewById(R.id.changeInfo);
		TextView costFlow = (TextView)findViewById(R.id.costFlow);
		
		// The result is compared with equals directly, so getPreference must return a non-null
		// string even for a key that was never written.
		String lastActionValue = indexProcess.getPreference(prefsName, lastActionKey, this);
		if (lastActionValue.equals(backUpAction)){
			//最近的一次操作是备份
			action.setText("最近一次备份:");
			lastTime.setText(indexProcess.getPreference(prefsName, backUpTimeKey, this));
			changeInfo.setText("备份"+indexProcess.getPreference(prefsName, backUpCountKey, this)+"人,");
			costFlow.setText("消耗流量"+indexProcess.getPreference(prefsName, costFlowKey, this)+"KB。");		
		}else if(lastActionValue.equals(recoverAction)){
			//最近的一次操作是恢复
			action.setText("最近一次恢复:");
			lastTime.setText(indexProcess.getPreference(prefsName, recoverTimeKey, this));
			String addCount = indexProcess.getPreference(prefsName, addCountKey, this);
			String modifyCount = indexProcess.getPreference(prefsName, modifyCountKey, this);
			changeInfo.setText("新增"+addCount+"人,恢复"+modifyCount+"人,");
			costFlow.setText("消耗流量"+indexProcess.getPreference(prefsName, costFlowKey, this)+"KB。");		
		}else{
			//最近还没有进行过同步联系人
			action.setText("我能帮您安全备份手机通讯录到云端,您可以随时恢复手机联系人到手机中。");
		}
	}
	
	/**
	 * Reads returnMain and registers this screen as SecondePageParentActivity.currentActivity. It
	 * then queues state 20120607, whose result fills the remind-days view, draws the last action
	 * and attaches the button and checkbox listeners.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.export_import_contact);
		returnToMain = this.getIntent().getBooleanExtra("returnMain", false);
        // getParent() is cast to FrameActivity, so this activity must run hosted inside a
        // FrameActivity or the cast throws.
        frameActivity=(FrameActivity)this.getParent();
        userinfoIntent = new Intent(this,UserinfoActivity.class);
        SecondePageParentActivity.currentActivity = this;
        //获取ContentResolver
        contentResolver = this.getContentResolver();
        
        frameActivity=(FrameActivity)this.getParent();
        baseContext = this.getBaseContext();
		
        
        // The reply to 20120607 reaches dispatchHookEvent with the day count in params[1]; that
        // branch is the only one that does not touch progressDialog.
        ViewState state = new ViewState();
	    state.setIndex(20120607);
	    state.setActivity(ExportImportContactActivity.this);
	    HandheldContext.addItem(state);
	    refreshLastActionView();
	    helpImage = (ImageView) findViewById(R.id.helpInfo);
	    helpImage.setOnClickListener(new HelpDialogClickListener(this));
	    
	    super.setupSecondaryHeader("通讯备份", R.drawable.back_up_contacts_icon2);
	    
	    ImageButton exportBtn = (ImageButton)findViewById(R.id.backupContact);
	    exportBtn.setOnClickListener(new ExportClickListener(this));
	    ImageButton importBtn = (ImageButton) findViewById(R.id.importBtn);
	    importBtn.setOnClickListener(new ImportClickListener(this));
	    
		CheckBox remindCheckBox = (CheckBox)findViewById(R.id.remindCheckBox);
		// The box starts checked only when the stored value is exactly "true". It is checked
		// before its listener is attached, so this initial setChecked does not trigger
		// AutoBackupCheckListener.
		if (indexProcess.getPreference(prefsName, autoRemindKey, this).equals("true")){
			remindCheckBox.setChecked(true);
		}
		remindCheckBox.setOnCheckedChangeListener(new AutoBackupCheckListener(this));
		MobclickAgent.onError(this);
	}	
	/**
	 * Only a first Back press, with repeat count 0, is consumed and routed to onBackClicked;
	 * repeats while the key is held and all other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercept the Back key event
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	onBackClicked();
            return true;
        }  else {
            return super.onKeyDown(keyCode, event);
        }
    }
	/**
	 * Returning to main starts IndexActivity and finishes this screen. Otherwise the frame
	 * switches to the user_info tab and destroys this screen's export_import_contact entry in the
	 * frame's activity manager.
	 */
	@Override    
	protected void onBackClicked() {
		if(returnToMain){
			Intent mainIntent=new Intent(this,IndexActivity.class);
			startActivity(mainIntent);
			finish();
		}else{
			frameActivity.startTab("user_info", userinfoIntent, true);
        	frameActivity.activityManager.destroyActivity("export_import_contact", true);
		}
	}

	
	@Override
	public final void onHookEvent() {
		
	}
	
	/**
	 * params[0] is parsed as an int result code, so a non-numeric value throws
	 * NumberFormatException. Every branch except 20120607 cancels progressDialog first, so a
	 * dialog must be showing whenever one of those codes arrives.
	 */
	@Override
	public final void dispatchHookEvent(Object... params) {
		int resultMessage = Integer.parseInt(params[0].toString());
		// Backup chain: 20120608 swaps in a spinner dialog and queues 20120612, and 20120612 then
		// shows the backup summary.
		if (resultMessage == 20120608){
			//通讯备份前的提示框
			progressDialog.cancel();
			progressDialog=null;
			showIndeterminateDialog("即将备份完毕","请耐心等待...");			
			ViewState state = new ViewState();
	        state.setIndex(20120612);
	        state.setActivity(this);
	        HandheldContext.addItem(state);
		}else if(resultMessage == 20120612){
			//备份完毕提示一下，并且刷新最近同步联系人操作的视图
			progressDialog.cancel();
			progressDialog=null;
			String backUpCountStr = indexProcess.getPreference(prefsName, backUpCountKey, this);
			String costFlowStr = indexProcess.getPreference(prefsName, costFlowKey, this);
			
			// Elapsed seconds are truncated; for example, 4999 ms after startBackUp reports 4s.
			long consumeTime = System.currentTimeMillis() - startTime;
			consumeTime = consumeTime / 1000;
			
			AlertDialog.Builder builder1 = new AlertDialog.Builder(getParent())
			      .setTitle("备份成功")
			      .setMessage("成功备份"+backUpCountStr+"人,花费时间"+consumeTime+"s,消耗流量"+costFlowStr+"KB。")
			      .setNegativeButton("确定", new ContactDeleteCancelListener(this));
			AlertDialog dialog1 = builder1.create();
	        dialog1.show();
	        refreshLastActionView();
	        //备份完毕要删除生成的vcf文件
	        deleteLocalFile(vcfFilePath);
		}else if (resultMessage == 201206){
			//服务器备份备份通讯录提示错误
			progressDialog.cancel();
			progressDialog=null;
			AlertDialog.Builder builder = new AlertDialog.Builder(getParent())
		      .setTitle("提示")
		      .setMessage("同步通讯录失败!请检查您的网络连接,谢谢!")
		      .setNegativeButton("确定", new ContactResetCancelListener(this));
			AlertDialog dialog = builder.create();
		    dialog.show();
		    deleteLocalFile(vcfFilePath);
		}else if (resultMessage == 2012050612){
			//自动同步通讯录失败
			progressDialog.cancel();
			progressDialog=null;
			AlertDialog.Builder builder = new AlertDialog.Builder(getParent())
		      .setTitle("提示")
		      .setMessage("同步通讯录失败!请检查您的网络连接,谢谢!")
		      .setNegativeButton("确定", new ContactResetCancelListener(this));
			AlertDialog dialog = builder.create();
		    dialog.show();
		    deleteLocalFile(vcfFilePath);
		}else if (resultMessage == 20120613){
			//恢复通讯录之前的提示框
			progressDialog.cancel();
			progressDialog=null;
			showIndeterminateDialog("正在准备恢复","请稍等一会儿...");			
			ViewState state = new ViewState();
	        state.setIndex(20120609);
	        state.setActivity(this);
	        HandheldContext.addItem(state);
		}else if (resultMessage == 2012061316){
			//没有备份通讯录，提醒不能恢复
			progressDialog.cancel();
			progressDialog=null;
			
			AlertDialog.Builder builder1 = new AlertDialog.Builder(getParent())
		      .setTitle("提示")
		      .setMessage("您还没有备份过通讯录,所以不能恢复,谢谢！")
		      .setNegativeButton("确定", new ContactImportCancelListener(this));
			AlertDialog dialog1 = builder1.create();
	        dialog1.show();
	        deleteLocalFile(vcfFilePath);
		}else if (resultMessage == 20109 || resultMessage == 2012061315){
			//恢复通讯录失败
			progressDialog.cancel();
			progressDialog=null;
			AlertDialog.Builder builder1 = new AlertDialog.Builder(getParent())
		      .setTitle("提示")
		      .setMessage("恢复通讯录失败!请检查您的网络连接,谢谢!")
		      .setNegativeButton("确定", new ContactExportCancelListener(this));
			AlertDialog dialog1 = builder1.create();
	        dialog1.show();
	        deleteLocalFile(vcfFilePath);
		}else if (resultMessage == 20120609){
			//恢复通讯录
			progressDialog.cancel();
			progressDialog=null;
			progressDialog =null;
			// The dialog runs from 0 to 100. incrementProgressBy with the negated current progress
			// brings the bar back to zero, and setProgress(0) then pins it there.
			progressDialog = new ProgressDialog(getParent());
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setTitle("提示");
			progressDialog.setMax(100);
			progressDialog.incrementProgressBy(-progressDialog.getProgress());
			progressDialog.setProgress(0);
			progressDialog.setMessage("恢复中");
			progressDialog.setCancelable(false);
			new ExportProgressThread(this).start();			
			progressDialog.show();
			ViewState state = new ViewState();
	        state.setIndex(2010609111);
	        state.setActivity(this);
	        HandheldContext.addItem(state);
		}else if (resultMessage == 2010609111){
			//恢复完毕
			progressDialog.cancel();
			progressDialog=null;
			
			String modifyCount = indexProcess.getPreference(prefsName, modifyCountKey, this);
			String addCount = indexProcess.getPreference(prefsName, addCountKey, this);
			String costFlowStr = indexProcess.getPreference(prefsName, costFlowKey, this);
			
			long consumeTime = System.currentTimeMillis() - startTime;
			consumeTime = consumeTime / 1000;
			
			AlertDialog.Builder builder1 = new AlertDialog.Builder(getParent())
		      .setTitle("恢复成功")
		      .setMessage("成功新增"+addCount+"人,恢复"+modifyCount+"人,花费时间"+consumeTime+"s,"+"消耗流量"+costFlowStr+"KB。")
		      .setNegativeButton("确定", new ContactCancelListener(this));
			AlertDialog dialog1 = builder1.create();
	        dialog1.show();
	        refreshLastActionView();
	        deleteLocalFile(vcfFilePath);
		}else if (resultMessage == 20120607){
			
			// params[1] holds the reminder days. A value not made only of digits, such as "abc" or
			// "15d", is replaced by "15".
			String remindDays = params[1].toString().trim();
			if (!remindDays.matches("[0-9]+")){
				remindDays = "15";
			}
			TextView remindDaysView = (TextView)findViewById(R.id.remindDays);
			remindDaysView.setText(remindDays);
		}
	}	
	/**
	 * Replaces progressDialog with a non-cancelable spinner on the parent activity. In
	 * dispatchHookEvent, the previous dialog is cancelled first because this overwrites the only
	 * reference to it.
	 */
	public final void showIndeterminateDialog(final String title, final String message){
		progressDialog = new ProgressDialog(this.getParent());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	//导入进度框弹出函数
		public final void showProgressDialog(final String title,final String message) {
			// Opens a non-cancelable horizontal progress dialog from 0 to 100 on the parent
			// activity and starts ImportProgressThread with this activity before showing it.
			progressDialog =null;
			progressDialog = new ProgressDialog(getParent());		
	        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);       
	        progressDialog.setTitle(title);        
	        progressDialog.setMax(100);
	        progressDialog.incrementProgressBy(-progressDialog.getProgress());  
	        progressDialog.setMessage(message);        	     
	        progressDialog.setCancelable(false);
	        new ImportProgressThread(this).start();
	        progressDialog.show();
	    }
	/**
	 * startTime is set before the first request is queued, so the summary in dispatchHookEvent
	 * measures from this call.
	 */
	public final void startBackUp(){
		startTime = System.currentTimeMillis();
		ViewState state = new ViewState();
        state.setIndex(20120608);
        state.setActivity(this);
        HandheldContext.addItem(state);
	}
	
	/**
	 * Works like startBackUp but queues 20120613, the first step of the restore chain.
	 */
	public final void startRecover(){
		startTime = System.currentTimeMillis();
		ViewState state = new ViewState();
        state.setIndex(20120613);
        state.setActivity(this);
        HandheldContext.addItem(state);
	}
	
	/**
	 * Single slot shared by every dialog step. It is package-private, so helper classes in this
	 * package that receive the activity can reach it.
	 */
	ProgressDialog progressDialog;

	public Handler handler = new ContactBackupHandler(this);
	
	/**
	 * Pauses the analytics session and ends the timed event that onResume begins under the same
	 * name.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this,"ExportImportContactActivity");
		
	}

	/**
	 * Resumes the analytics session and starts the timed event that onPause ends.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);		
		MobclickAgent.onEventBegin(this,"ExportImportContactActivity");
	}
	
}
