/*
 * Holds app-wide state as static fields of the Application subclass, so any class can read or set
 * login results, home-screen figures, device details, update progress and UI flags without passing
 * a context around. onCreate stores the base context and creates a Handler. addItem appends to the
 * shared items list while holding that list's monitor. Apart from items, none of these fields is
 * guarded by a lock.
 */
package com.cn.dorvebex.context;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.cn.dorvebex.bean.UserInfo;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.callback.ActivityHook;

import java.util.ArrayList;

public class HandheldContext extends Application{
	public static String sessionId;
	public static String cacheDir;
	public static String dataDir;
	public static String whereClause;
	public static String deviceId;
	public static String extraInfo;
	public static String nickname;
	public static String userName;
	public static String password;
	public static String version;
	public static String lastUpdate;
	public static String token;
	public static String phone;
	
	/**
	 * Unlike the session fields above, which start as null, these start as empty strings, so
	 * calling equals or length on them before login does not throw.
	 */
	public static String address="";
	public static String province="";
	public static String city="";
	public static String email="";
	
	public static boolean isLoggedIn=false;
	
	public static boolean isOnline=false;
	public static boolean isDebug=false;
	public static UserInfo currentUser;
	/**
	 * CustomProgressBar compares this with equals against strings such as "480X800". The ""
	 * default matches none of them and picks the 15 px text size.
	 */
	public static String screenResolution ="";
	public static ActivityHook callback;

	// Set by IndexProcess.login / registerDevice (and ctNetLogin); "" until then.
	public static String retCode = "";
	public static String loginAccNbr = "";
	public static String cityCode = "";
	public static String cityName = "";
	public static String encryptedCityCode = "";
	/** Server time, a string of epoch milliseconds. */
	public static String systemTime = "";
	public static String errorReason = "";
	public static String rspType = "";
	public static String custServGrade = "";
	public static String ehome = "";
	/** "true" for an enterprise (business) account, whose query pages differ. */
	public static String enterpriseUser = "false";
	// Home-screen figures (IndexProcess.loadRealMsg, loadScore, loadFlowInfo).
	public static String balanceMessage = "";
	public static String realMessage = "";
	public static boolean realMsgFailed = false;
	public static String scoreResult = "";
	public static boolean scoreFailed = false;
	public static double totalFlow = 0.0;
	public static double usedFlow = 0.0;
	public static boolean flowFailed = false;
	// Device details (MainActivity).
	public static String imsi = "";
	public static String phoneModel = "";
	public static String systemVersion = "";
	public static String versionName = "";
	// Update state (UpgradeCheckTask, receiver/).
	public static String updateStarted = "false";
	public static boolean updateOptional = false;
	public static boolean normalStart = false;
	public static boolean needRefresh = false;
	public static String selectedMessage = "";
	private static Handler handler;
	
	/**
	 * Null until onCreate runs.
	 */
	public static Context appContext; 
	
    /**
     * flagA and flagC hold the text "false" or "true", not booleans, so compare them with equals.
     */
    public static String flagA = "false";  
	public static boolean flagB = false;
    public static String flagC = "false";
    public static Boolean flagD = false;    

    public static String titleText = "";
    
    /**
     * Every read or write of this list must synchronize on the list object itself, as addItem
     * does.
     */
    public static ArrayList<ViewState> items = new ArrayList<ViewState>();
    
    public static boolean isEnabled = true; 
    

    public static boolean isReady=false;
    
    public static String noteText = "";
    
    /**
     * The progress bars read these at construction and keep the digits before the decimal point,
     * for example 250.0 becomes 250. Keep them below 10^7, since larger doubles print in exponent
     * form, such as "1.0E7".
     */
    public static double updateTotal=0.0;
    public static double maxProgress=0.0;
   

    @Override
    public void onCreate() {
    	super.onCreate();
    	appContext=getBaseContext();
    	// A Handler made with no arguments binds to the looper of the calling thread, which here
    	// is the main thread.
    	handler=new Handler();
    }
    
    /**
     * Queues a task for MainService, which polls the list under the same lock. No null or duplicate check.
     */
    public static void addItem(ViewState vs) {
    	synchronized (items) {
    	items.add(vs);
    	}
    }
}
