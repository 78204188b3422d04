/*
 * Shows the cost-reminder service list inside the frame activity's shared container. onCreate
 * queues a ViewState request with index 20120625 and opens a progress dialog. Results come back
 * through dispatchHookEvent, which either fills the list from SharedItems.items or shows a message
 * dialog, depending on the index. The back key and onBackClicked return to MyServerActivity, and
 * restartPage reloads this screen into the container.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.SharedItems;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.myserver.MyServerActivity;
import com.cn.dorvebex.util.SlideAnimations;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

 public class RemindCostActivity extends SecondePageParentActivity{
	   /**
	    * Parent activity captured in onCreate; the dialogs in this class are built on getParent()
	    * so they attach to the parent's window.
	    */
	   public Activity activity;
	   /**
	    * Created and shown in onCreate; each handled result dismisses it, and dispatchHookEvent
	    * dismisses it once more after the switch.
	    */
	   public ProgressDialog progressDialog17;
	   /**
	    * Prepared in onCreate for opening RemindCostSetActivity; CLEAR_TOP closes any activities
	    * above an existing instance when it is launched.
	    */
	   Intent setIntent;
	 
    	  /**
    	   * Starts the slide animations on both views, then makes view1 the only child of the
    	   * frame's container and records it as currentView.
    	   */
    	  public final void switchView(View view0, View view1)
    	  {
    	    view0.startAnimation(SlideAnimations.getSlideOutLeft());
    	    view1.startAnimation(SlideAnimations.getSlideOutRight());
    	    frameActivity.containerLayout.removeAllViews();
    	    frameActivity.containerLayout.addView(view1);
    	    frameActivity.currentView = view1;
    	  }
    	  @Override
    	  protected void onCreate(Bundle savedInstanceState) {
    		super.onCreate(savedInstanceState);
    		setContentView(R.layout.second_page);
    		activity = getParent();
    		// Queues the list request; its result arrives in dispatchHookEvent as case 20120625,
    		// which binds SharedItems.items to the list.
    		ViewState vs = new ViewState();
    		vs.setIndex(20120625);
    		vs.setActivity(this);
    		HandheldContext.addItem(vs);
    		findViewById(R.id.list_secondeId);
    		this. setupSecondaryHeader("消费提醒", R.drawable.remind_cost_icon_small);
    		setIntent = new Intent(this, RemindCostSetActivity.class);
    		setIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		
    		
    	  
    		 // Built on the parent context like the dialogs, and stays up until dispatchHookEvent
    		 // handles a result.
    		 progressDialog17 = new ProgressDialog(getParent());
   	      progressDialog17.setMessage("正在加载信息,请稍候。。。");
   	      progressDialog17.show();
   	        
   	        MobclickAgent.onError(this);
    	  }
    	  
   	@Override
   	protected void onResume() {
   		super.onResume();
   		MobclickAgent.onResume(this);
   		MobclickAgent.onEventBegin(this,"RemindCostActivity");
   	}
   	@Override
   	protected void onPause() {
   		super.onPause();
   		MobclickAgent.onPause(this);
   		MobclickAgent.onEventEnd(this,"RemindCostActivity");
   	}
   @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	boolean flag = true;
    	// Key code 4 is the back key; only the first press (repeat count 0) navigates and is
    	// reported as consumed, while held repeats and other keys go to the default handling.
    	if(keyCode == 4 && event.getRepeatCount() == 0)
    	{
    		onBackClicked();
    	} else
    	{
    		flag = super.onKeyDown(keyCode, event);
    	}
    	return flag;
    }
	@Override
	protected final void onBackClicked()
	{
		// Returns to the my-server tab and destroys the activity registered as "feedback" in the
		// frame's activity manager.
		Intent intent = new Intent(this, MyServerActivity.class);
		frameActivity.startTab("my_server_activity", intent ,true);	
		frameActivity.activityManager.destroyActivity("feedback",true);
	}	
	private void showMessage(String msg)
	{
		// Error and info messages share one dialog whose confirm button is handled by
		// RemindCostCancelListener.
		new AlertDialog.Builder(getParent()).setTitle("提示").setMessage(msg).setNegativeButton("确认",new RemindCostCancelListener(this)).create().show();
	}
	
	 
	  public final void restartPage()
	  {
	    Intent intent = new Intent(this, RemindCostActivity.class);
	    // 0x4000000 is FLAG_ACTIVITY_CLEAR_TOP, so the page is started again under the id
	    // "remind_cost_activity" and its decor view replaces the container's content.
	    intent.setFlags(0x4000000);
	    Window window = frameActivity.activityManager.startActivity("remind_cost_activity", intent);
	    View view = window.getDecorView();
	    frameActivity.containerLayout.removeAllViews();
	    frameActivity.containerLayout.addView(view);
	    frameActivity.currentView = view;
	  }
	  
	  /**
	   * 处理请求结果：aobj[0]为请求编号，aobj[1]为返回内容
	   */
	  @Override
	  public final void dispatchHookEvent(Object aobj[])
	  {
	    // aobj[0] must be an Integer and aobj[1] a String, or these casts throw
	    // ClassCastException.
	    int i = ((Integer)aobj[0]).intValue();
	    String report = (String)aobj[1];
	    switch(i)
	  {
	    // This result shows the report in a dialog whose confirm button is handled by
	    // RemindCostRefreshListener.
	    case 2013090:
	    {
	        if(progressDialog17 != null)
	        progressDialog17.dismiss();
	        new AlertDialog.Builder(getParent()).setTitle("提示").setMessage(report).setNegativeButton("确认",new RemindCostRefreshListener(this)).create().show();
	    }
	      break;

	    // Binds the shared item list as it stands at this moment to the list view; this activity
	    // is passed both as context and as owner.
	    case 20120625:
	    {
	    	ListView listview = (ListView)findViewById(R.id.list_secondeId);
	    	RemindCostAdapter remindCostAdapter = new RemindCostAdapter(this, SharedItems.items, this);
	    	listview.setAdapter(remindCostAdapter);
	    }
	      break;

	    case 20120627:
	    {
	    	 JSONObject json;
	          try {
	          	if(progressDialog17 != null)
	                  progressDialog17.dismiss();
	          	// Success is matched on the exact substring "resultCode":"0" in the raw text,
	          	// without parsing the JSON.
	          	if(report.contains("\"resultCode\":\"0\""))
	          	{  	
	                  new AlertDialog.Builder(this.getParent()).setTitle("提示")
	                  .setMessage("          操作成功!")
	                  .setNegativeButton("确认", new RemindCostOkListener(this)).create().show();
	          	}else
	          	{ 	
	          	  // A bare "F" or "f" gets a generic failure message; other text containing
	          	  // resultCode is parsed and its resultMsg shown; anything else is shown as
	          	  // received.
	          	  if(report.equals("F") || report.equals("f"))
	          	  {
	          	  	showMessage("     抱歉,操作失败!" );
	          	  }else if(report.contains("resultCode"))
	          	  {
	                    json = new JSONObject(report);
	                    report = json.getString("resultMsg");
	                    showMessage(report);
	          	    }else
	          	    {
	          	    	showMessage(report);
	          	    }
	              }

	          } catch (JSONException e) {
	              // A resultCode body that cannot be parsed, or has no resultMsg, ends in a dialog
	              // with an empty message.
	              e.printStackTrace();    
	              showMessage("");
	          }   
	    }
	       break;
	    case 201207021:
	    {
	        if(progressDialog17 != null)
	        progressDialog17.dismiss();	
	        // Shows the raw report through the shared message dialog.
	        showMessage(report);
	    }
	     break;
	      default:
	      break;
	    }
	  	// Runs after every case, including unknown indexes, so the progress dialog is closed for
	  	// each result handled here.
	  	progressDialog17.dismiss();
	  }
 }
