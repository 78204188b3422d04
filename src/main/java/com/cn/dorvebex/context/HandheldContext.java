package com.cn.dorvebex.context;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.cn.dorvebex.bean.UserInfo;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.common.ActivityHook;

import java.util.ArrayList;

/**
 * Process-wide state held in static fields. Values last only as long as the process, and nothing
 * here saves them.
 */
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
	
	public static String address="";
	public static String province="";
	public static String city="";
	public static String email="";
	
	public static boolean isLoggedIn=false;
	
	public static boolean isOnline=false;
	public static boolean isDebug=false;
	public static UserInfo currentUser;
	public static String screenResolution ="";
	public static ActivityHook callback;
	private static Handler handler;
	
	public static Context appContext; 
	
    public static String flagA = "false";  
	public static boolean flagB = false;
    public static String flagC = "false";
    public static Boolean flagD = false;    

    public static String titleText = "";
    
    public static ArrayList<ViewState> items = new ArrayList<ViewState>();
    
    public static boolean isEnabled = true; 
    

    public static boolean isReady=false;
    
    public static String noteText = "";
    
    /**
     * The progress bars use only the digits before the '.' in this double's string form, e.g.
     * 250.0 becomes 250.
     */
    public static double updateTotal=0.0;
    public static double maxProgress=0.0;
   

    @Override
    public void onCreate() {
    	super.onCreate();
    	// appContext and handler stay null until the Application's onCreate has run.
    	appContext=getBaseContext();
    	// Created in Application.onCreate, which runs on the main thread, so this Handler posts to
    	// the main looper.
    	handler=new Handler();
    }
    
    /**
     * Appends to the shared list with no null or duplicate check. ArrayList is not synchronized.
     */
    public static void addItem(ViewState vs) {
    	items.add(vs);
    }
}
