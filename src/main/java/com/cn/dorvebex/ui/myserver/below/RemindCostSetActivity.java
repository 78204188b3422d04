/*
 * Edits the reminder thresholds of one cost-reminder service. onCreate reads the service name from
 * the intent extras, picks the matching ServiceItem from SharedItems.items, binds its thresholds
 * through ValveListAdapter and wires the save and back buttons. ValveSelectionListener keeps
 * valveList up to date as the user changes spinners. Results arrive in dispatchHookEvent, which
 * shows a message dialog, and back navigation rebuilds RemindCostActivity as the frame's first
 * tab.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ServiceItem;
import com.cn.dorvebex.bean.SharedItems;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RemindCostSetActivity extends SecondePageParentActivity{
	
	  private ListView view;
	  private ValveListAdapter valveListAdapter;
	  private Button backButton;
	  private Button saveButton;
	  String action;
	  public  String serviceName;
	  /**
	   * Created in onCreate but not shown there; the result cases dismiss it if it exists.
	   */
	  ProgressDialog progressDialog18;
	  /**
	   * The service being edited, chosen by name from SharedItems.items in onCreate.
	   */
	  ServiceItem serviceItem;
	  /**
	   * Holds one map per rendered row, with the keys currentValveValue, valveId and valveName.
	   * getView appends a map on every call, so one valveId can appear several times, and
	   * ValveSelectionListener updates each matching entry.
	   */
	  List valveList=new ArrayList();
	  
	  @Override
	  public final void onHookEvent()
	  {
	     super.onHookEvent();
	  }
	  @Override
	  public final void dispatchHookEvent(Object aobj[])
	  {
	     // The parent's handling runs first, then this class handles its own indexes.
	     super.dispatchHookEvent(aobj);
	     int i = ((Integer)aobj[0]).intValue();
	     final String msg = (String)aobj[1];
	     String message;
	     JSONObject jsonObject;
	     switch(i)
	     {

	     default:
	         break;

	     // Parses the response as JSON and shows its resultMsg; if parsing fails or resultMsg is
	     // missing, a generic retry message is shown instead. Confirming returns to the list page
	     // through ReturnToPageListener.
	     case 2009090:
	         if(progressDialog18 != null)
	           progressDialog18.dismiss();
	         message = "";
	         try{
	        	 jsonObject= new JSONObject(msg);
	        	 message=jsonObject.getString("resultMsg");
	         }catch (JSONException e) {
	        	 
				e.printStackTrace();
				message = "操作失败,请稍后再试！";
			}
	         new AlertDialog.Builder(getParent()).setTitle("提示")
	         .setMessage(message)
	         .setNegativeButton("确定", new ReturnToPageListener(this)).create().show();
	         break;

	     // Shows the raw message; its button only cancels the dialog, so the user stays on this
	     // page.
	     case 2012070311:
	         if(progressDialog18 != null)
	          progressDialog18.dismiss();
	         new AlertDialog.Builder(RemindCostSetActivity.this.getParent()).setTitle("提示")
	         .setMessage(msg).setNegativeButton("确定", new CancelDialogListener(this)).create().show();
	         
	         
	         break;
	     }
	 }

	
	   @Override
	   protected final void onBackClicked()
	    {
		   
	    	   // Rebuilds RemindCostActivity under the id cost_remind_second_page and records it
	    	   // as tab 0's id and intent, so the first tab reopens the list page. Any exception
	    	   // shows the memory message toast instead.
	    	   try{
	    	       Intent intent = new Intent(this, RemindCostActivity.class);
	    	   	   Window window= frameActivity.activityManager.startActivity("cost_remind_second_page",intent);
	        	   View view = window.getDecorView();
	               frameActivity.tabActivityIds[0] = "cost_remind_second_page";
	               frameActivity.tabIntents[0] = intent;
	               frameActivity.containerLayout.removeAllViews();
	               frameActivity.containerLayout.addView(view);
	               frameActivity.currentView = view;
	               // Only a hint to the VM to collect garbage after the old content view is
	               // removed.
	               System.gc();
	    	   	}catch(Exception e){
	   			   e.printStackTrace();
	   			   Toast.makeText(this,this.getString(R.string.memory), 1).show();
	   		   }
	  	
	    }
	   
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remindcostsetlist);
		
		
		progressDialog18 = new ProgressDialog(getParent());
		
		// The extras must contain serviceName, or getExtras or get(...).toString() throws; action
		// may be absent and is then null.
		Bundle bundle = getIntent().getExtras();
		serviceName = bundle.get("serviceName").toString();
		action=bundle.getString("action");
		super.setupHeader(serviceName, 0);
		
		String ename= bundle.getString("serviceName");
		
		List values=SharedItems.items;
		
		// If no item matches the name, the loop leaves serviceItem set to the last item in the
		// list; an empty list leaves this fresh ServiceItem in place.
		serviceItem=new ServiceItem();
		for(int i=0;i<values.size();i++){
			serviceItem=(ServiceItem) values.get(i);
			if(serviceItem.getServiceName().equals(ename))
			{
				break;
			}
		}
		saveButton = (Button)findViewById(R.id.save_set_button);
		// The submit listener receives the same extras bundle that onCreate read.
		saveButton.setOnClickListener(new RemindCostSetSubmitListener(this,bundle));
		backButton=(Button) findViewById(R.id.bacck_button);
		backButton.setOnClickListener(new RemindCostSetBackListener(this));
		view=(ListView)findViewById(R.id.xiaofeiList);


		// Rows come from serviceItem's attribute list, and each rendered row also appends an entry
		// to valveList.
		valveListAdapter = new ValveListAdapter(this, serviceItem);	
		view.setAdapter(valveListAdapter);
		
		// Queues a request with index 20120625 and the logged-in account number; this class's
		// switch has no case for that index, so only super.dispatchHookEvent handles its result.
		ViewState vs = new ViewState();
        vs.setActivity(this);
        vs.setIndex(20120625);
        HashMap hm = new HashMap();        
        hm.put("accNbr", HandheldContext.loginAccNbr);
        vs.setParams(hm);  
        HandheldContext.addItem(vs);	
				
	  }
	  public  View.OnClickListener onBackClickListener = new RemindCostSetNoOpListener(this);
	  
	  


	  
	   @Override
	   public boolean onKeyDown(int i, KeyEvent keyevent)
	    {
	    	boolean flag = true;
	    	// Key code 4 is the back key; the first press goes through onBackClicked and is
	    	// consumed.
	    	if(i == 4 && keyevent.getRepeatCount() == 0)
	    	{
	    		onBackClicked();
	    	} else
	    	{
	    		flag = super.onKeyDown(i, keyevent);
	    	}
	    	return flag;
	    }
	
}
