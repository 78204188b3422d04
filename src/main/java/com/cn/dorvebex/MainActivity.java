/*
 * Launch screen that stores device details in HandheldContext and checks whether a package with a
 * fixed older name is installed. If that package is absent it calls startSession, which checks the
 * network, starts MainService and records the screen resolution and a first ViewState. If the
 * package is present, a dialog offers to uninstall it instead, and onCreate does not call
 * startSession; onActivityResult calls it later when request code 1 returns. A runnable is also
 * posted one second after creation. The hook callbacks start an upgrade check and move on to
 * IndexActivity or the update-info pages.
 */
package com.cn.dorvebex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.ParentActivity;
import com.cn.dorvebex.service.MainService;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Timer;

public class MainActivity extends ParentActivity {
	private TelephonyManager telephonyManager;
	private String imsiText = "";
	private String imeiText = "";
	private String modelText = "";
	private String versionText = "";
	private String platformText = "";
	private String regionText = "";
	private String osText = "";
	private String carrierText = "";
	private boolean ready = true;

	ImageView animationImage;
	AnimationDrawable animation;
	ProgressDialog progressDialog;
	
	/**
	 * Preference key holding the last versionCode seen by isFirstRunAfterUpgrade; reads as 0 when
	 * unset.
	 */
	public final String recommendKey="com.telecom.sc.housekeeper.check.recommon2";
	
	public boolean fromNotification=false;	//是否从消息管理通知条转入
	public int notifyId=-1;				//消息管理通知条id标识

	public static boolean showUpdateInfo = false;// 显示版本更新内容

	/**
	 * Runs UpgradeCheckTask with the index as its only parameter; dispatchHookEvent passes 0 for
	 * the auto-login case and 1 otherwise.
	 */
	private void startLogin(int index) {
		new UpgradeCheckTask(this).execute(index);
	}

	// 获取手机版本信息
	private static String getDeviceInfo() {
		// "f" is returned only when building the string throws, and onCreate checks for it to
		// substitute its own message.
		String info = "f";
		try {
			// Fields are joined with "@@" markers, for example
			// Device:x@@Version_release4.0@@Product:y@@SDK:14, where Version_release has no colon
			// before its value.
			info = "Device:" + Build.DEVICE + "@@Version_release"
					+ Build.VERSION.RELEASE + "@@Product:" + Build.PRODUCT
					+ "@@SDK:" + Build.VERSION.SDK;
		} catch (Exception localException) {
		}
		return info;
	}

	/**
	 * 检测网络是否可用
	 */
	public final boolean isNetworkAvailable() {
		// "connectivity" is the value of Context.CONNECTIVITY_SERVICE; with no active network the
		// method returns false without checking connection state.
		ConnectivityManager localConnectivityManager = (ConnectivityManager) getSystemService("connectivity");
		if (localConnectivityManager.getActiveNetworkInfo() != null)
			return localConnectivityManager.getActiveNetworkInfo()
					.isConnectedOrConnecting();
		return false;
	}
	
	
	Runnable delayedStart=new StartWorkerRunnable(this);

	final void startSession() {

		boolean bool1 = isNetworkAvailable();
		
		// With no network the method only shows a toast and schedules OpenWirelessSettingsTask on
		// a Timer three seconds later. The rest of the method still runs, so MainService is
		// started either way.
		if (!bool1) {
			Toast.makeText(this, "网络错误，请检查网络设置", Toast.LENGTH_LONG).show();
			Timer localTimer = new Timer();
			OpenWirelessSettingsTask localOpenWirelessSettingsTask = new OpenWirelessSettingsTask(
					this);
			long l = 3000L;
			localTimer.schedule(localOpenWirelessSettingsTask, l);
		}
		
		//启动主服务
		Intent localIntent1 = new Intent();
		localIntent1.setClass(this, MainService.class);
		startService(localIntent1);
		
		//获得屏幕的分辨率
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
		StringBuilder localStringBuilder3 = new StringBuilder(String
				.valueOf(localDisplayMetrics.widthPixels));
		// Resolution is stored as width, "X", height, for example 480X800.
		String str3 = localDisplayMetrics.heightPixels + "";
		String str4 = localStringBuilder3.append("X").append(str3).toString();
		HandheldContext.screenResolution = str4;
		
		// Registers this activity in HandheldContext under index 1.
		ViewState localViewState = new ViewState();
		localViewState.setIndex(1);
		localViewState.setActivity(this);
		
		HandheldContext.addItem(localViewState);
	}

	/**
	 * 判断之前是否安装了老版本 true:安装了老版本;false:没安装
	 */
	private boolean hasOldVersionInstalled() {

		boolean result = false;

		PackageManager pm = null;

		List<PackageInfo> pkgs = null;

		pm = getPackageManager();

		// GET_UNINSTALLED_PACKAGES also lists packages that were removed but kept their data, so
		// these count as installed too.
		pkgs = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);

		for (PackageInfo pkg : pkgs) {
			if ("com.telecom.handheldhall.main".equals(pkg.packageName)) {
				result = true;
				break;
			}

		}
		return result;
	}

	/**
	 * 是否是首次运行或从低版本升级后第一次执行
	 * 
	 */
	final boolean isFirstRunAfterUpgrade() {
		boolean isFirst=false;
		try {
			int currVersion = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionCode;

			SharedPreferences pres = PreferenceManager
					.getDefaultSharedPreferences(this);
			int lastVersion = pres.getInt(recommendKey, 0);
			
			if (lastVersion==0) {
				isFirst=true;
			}
			
			// Storing the current code makes later calls return false until the next upgrade. For
			// example, stored 5 and current 6 writes 6 and returns true, and then 6 against 6
			// returns false. A versionCode of 0 is never stored, so such a build reports true on
			// every call.
			if (lastVersion < currVersion) {
				pres.edit().putInt(recommendKey, currVersion).commit();
				isFirst=true;
			}
			
		} catch (Exception ex) {
			// If getPackageInfo throws, the method logs the message and returns false.
			Log.e(getClass().getSimpleName(),ex.getMessage());
		}

		return isFirst;
	}

	@Override
	public final void onHookEvent() {
		super.onHookEvent();
		super.startActivityAndFinish(IndexActivity.class);
	}

	/**
	 * 第二个参数为"0"时提示自动登录
	 */
	@Override
	public final void dispatchHookEvent(Object... paramArrayOfObject) {
		// Requires at least two arguments with a non-null second one. Only its string form is
		// compared, so an Integer 0 also matches.
		if (paramArrayOfObject[1].toString().equals("0")) {
			Toast
					.makeText(
							this,
							"尊敬的客户,系统将自动为您登陆,请稍候...",
							Toast.LENGTH_LONG)
					.show();
			startLogin(0);
		} else {
			startLogin(1);
		}
	}

	/**
	 * 开启下一个界面
	 */
	public final void openNextScreen() {
		// The flag is static and not reset here. Both branches finish this activity, so back does
		// not return to the launch screen.
		if (showUpdateInfo) {
			startActivity(new Intent(this, ShowUpdateInfoActivity1.class));
			finish();
		} else {
			Intent intent = new Intent(this, IndexActivity.class);
			// Forwards the notification flag and id read in onCreate, which are false and -1 when
			// the launch intent had no extras.
			intent.putExtra("isFromNotification", fromNotification);
			intent.putExtra("identifying", notifyId);
			startActivity(intent);
			this.finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 resumes start-up through startSession; any other request code closes this
		// screen, whatever the result code.
		if (requestCode == 1) {
			startSession();
		} else {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle paramBundle) {

		super.onCreate(paramBundle);
		
		MobclickAgent.onError(this);//异常

		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		
		// getExtras returns null for a launch without extras; the resulting exception is swallowed
		// so the default field values stay.
		try{
			Intent itent = this.getIntent();
			fromNotification=itent.getExtras().getBoolean("isFromNotification");
			notifyId=itent.getExtras().getInt("identifying");
		}catch(Exception ex){
		}

		telephonyManager = (TelephonyManager) getSystemService("phone");
		try {

			
			// getSubscriberId needs phone-state permission. A SecurityException lands in the catch
			// below and leaves phoneModel and systemVersion unset.
			imsiText = telephonyManager.getSubscriberId();
			// No SIM (or no subscriber id) gives null; the registration then sends an empty imsi.
			HandheldContext.imsi = imsiText != null ? imsiText : "";
			
			// An empty model is replaced by a fixed message, so phoneModel never ends up empty.
			if (Build.MODEL.equals("") || Build.MODEL.equals(null)
					|| Build.MODEL == null || Build.MODEL.length() == 0) {
				modelText = "该手机无法获取手机型号,可能已刷过机";
			} else {
				modelText = Build.MODEL;
			}
			HandheldContext.phoneModel = this.modelText;
			
			versionText = getDeviceInfo();
			// "f" is the failure marker returned by getDeviceInfo.
			if (versionText.equals("f") || versionText.equals("null")) {
				versionText = "该手机无法获取系统版本,可能已刷过机";
			}
			HandheldContext.systemVersion = this.versionText;
			
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		
		HandheldContext.versionName = CommonUtils.getVersionName(MainActivity.this);
		
		animationImage = (ImageView) findViewById(R.id.animationImage);
		animationImage.setBackgroundResource(R.drawable.animation_main);
		animation = (AnimationDrawable) animationImage.getBackground();
		
		Handler localh = new Handler();
		// delayedStart runs one second after creation, whichever branch below is taken.
		localh.postDelayed(delayedStart, 1000L);
		
		// 判断之前是否安装了老版本 true:安装了老版本;false:没安装

		if (hasOldVersionInstalled()) {

			// This branch does not call startSession; the two button listeners decide what happens
			// next.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("蓝湾通讯掌上营业厅已经升级到V4.0版本，但检测到你的手机上还有旧版本存在，建议您立即卸载旧版本");
			builder.setPositiveButton("卸载", new UninstallAppListener(this));

			builder.setNegativeButton("取消", new ExitDialogListener(this));
			builder.show();

		} else {
			// 没有安装老版本开启服务
			startSession();
		}
		

	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 禁止系统弹出按钮菜单
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consumes the menu key so no options menu opens.
		if (keyCode == android.view.KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Paired with onEventBegin in onResume, so each timed event spans one resumed period.
		MobclickAgent.onEventEnd(this, "MainActivityLoadTime");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, "MainActivityLoadTime");
	}

	/**
	 * 拦截按下的触摸事件
	 */
	public boolean onTouchEvent(final MotionEvent event) {

		// Reports touch-down events as handled; other actions go to the default Activity handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return true;
		}
		return super.onTouchEvent(event);
	}
}
