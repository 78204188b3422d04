/*
 * Lists call-control services for the logged-in number and lets the user order or cancel each one.
 * onCreate queues a list request (index 49), and its reply fills the parallel arrays and installs
 * a BusinessListAdapter. A row action enters through handleAction, which queues an order/cancel
 * request (index 78) whose reply flips that row's state. A tip reply (index 201210091) either asks
 * for confirmation or sends that same request directly.
 */
package com.cn.dorvebex.userinfo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.KeyValuePair;
import com.cn.dorvebex.bean.OrderResult;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.business.BusinessListActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgramContralListActivity extends SecondePageParentActivity {

	private ListView listView;
	private boolean returnToMain;
	

	/**
	 * One entry per row, parsed from isOrder and flipped by a successful index-78 reply; index i
	 * in all four arrays refers to the same row.
	 */
	byte[] orderStates;
	String[] businessNames;
	String[] businessIds;
	View[] switchViews;

	/**
	 * The row the tip reply acts on; this class reads it but never assigns it.
	 */
	int pendingPosition;
	
	/**
	 * Index 0 is the switch image for state 0, and index 1 is used for states 1 and 2.
	 */
	final int[] stateImageIds = new int[] { R.drawable.open1, R.drawable.close_bt };
	/**
	 * Service names that, when ordered, also get a visible set button (state 2).
	 */
	final String[] forwardTypes = new String[] { "遇忙前转", "无应答前转" };

	private Intent businessIntent;
	List responseList;
	List businessList;
	
	AlertDialog.Builder dialogBuilder;
	ProgressDialog progressDialog;
	EditText newNumberInput;
	int position;
	
	// State 2 is an ordered call-forwarding service, which also shows the set button
	static void refreshSwitchState(ProgramContralListActivity activity, Button switchButton, Button setButton, int position) {
		// Works on a local copy, so promoting to 2 never changes orderStates. Example: a row named
		// forwardTypes[0] in state 1 becomes 2, showing the set button with stateImageIds[1]; the
		// same row in state 0 hides it and uses stateImageIds[0].
		byte state = activity.orderStates[position];
		if (state == 1) {
			for (int i = 0; i < activity.forwardTypes.length; i++) {
				if (activity.businessNames[position].equals(activity.forwardTypes[i])) {
					state = 2;
					break;
				}
			}
		}
		// Any other state value leaves both buttons untouched.
		switch (state) {
		case 0:
			if (setButton.getVisibility() == View.VISIBLE) {
				setButton.setVisibility(View.INVISIBLE);
			}
			switchButton.setBackgroundResource(activity.stateImageIds[0]);
			break;
		case 1:
			if (setButton.getVisibility() == View.VISIBLE) {
				setButton.setVisibility(View.INVISIBLE);
			}
			switchButton.setBackgroundResource(activity.stateImageIds[1]);
			break;
		case 2:
			if (setButton.getVisibility() != View.VISIBLE) {
				setButton.setVisibility(View.VISIBLE);
			}
			switchButton.setBackgroundResource(activity.stateImageIds[1]);
			break;
		default:
			break;
		}
	}
	
	@Override
	public final void onHookEvent() {
		this.dismissProgress();
		Toast.makeText(this, "非在用状态不办理任何业务", Toast.LENGTH_SHORT).show();
	}
	
	public final void handleAction(String actionType, int position, int viewId) {
		if (viewId == R.id.button_set) {
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View dialogLayout = inflater.inflate(R.layout.dialog_changenbr, null);
			Button cencelButton = (Button) dialogLayout.findViewById(R.id.button_cancel);
			TextView nmbrTextView = (TextView) dialogLayout.findViewById(R.id.textview_nbr);
			//赋值
			nmbrTextView.setText(HandheldContext.loginAccNbr);
			// Kept in a field so the entry outlives this call once the dialog is shown.
			newNumberInput = (EditText) dialogLayout.findViewById(R.id.editText_newnbr);
			//取消
			cencelButton.setOnClickListener(new DialogCancelClickListener(this,dialog));
			//设置
			final Button setButton = (Button) dialogLayout.findViewById(R.id.button_set);
			//业务处理：号码变更
			setButton.setOnClickListener(new BusinessClickListener(this,actionType,position));
			dialog.setView(dialogLayout);
			dialog.show();
		} else if (viewId == R.id.query) {
			this.position = position;
			// When actionType contains the ring-back-tone marker and the row is ordered, no
			// request is sent; only a refusal toast shows.
			if (actionType.contains("彩铃") && (orderStates[position] == 1)) {
				Toast.makeText(
						getApplicationContext(),"彩铃业务退订暂不支持,详情请咨询10000",Toast.LENGTH_LONG).show();
			} else {
				ViewState viewState = new ViewState();
				viewState.setActivity(this);
				viewState.setIndex(78);
				HashMap<String,String> params = new HashMap<String,String>();
				params.put("basicBuinessId", businessIds[position]);	
				Log.i("basicBuinessId", businessIds[position]);	
				// isOrder asks for the opposite of the current state, and position travels with
				// the request to come back as the result label. Example: row 3 in state 0 sends
				// isOrder "1" and position "3", and shows the opening progress title.
				params.put("isOrder", orderStates[position] == 0 ? "1" : "0");
				params.put("position", Integer.toString(position));
				viewState.setParams(params);
				// Queues the request; the reply arrives later as index 78 in dispatchHookEvent.
				HandheldContext.addItem(viewState);
				showProgress(orderStates[position] == 0 ? "开通"
						: "关闭",  "请稍候");
			}
		}
	}

	@Override
	public final void dispatchHookEvent(Object... args) {
		String jsonStr = null ;
		String[] response = null ;
		switch((Integer)args[0]){
		case 78:
			OrderResult result = (OrderResult) args[1];
			String message = result.getMessage();
			// Only code "0" flips the state; any other code just shows the message.
			if (result.getCode().equals("0")) {
				// The label carries the row position; its switch now shows the new state.
				orderStates[Integer.parseInt(result.getLabel())] ^= 1;
				((BusinessListAdapter) listView.getAdapter()).notifyDataSetChanged();
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
			}
			break;	

		case 201210091:
			jsonStr = (String)args[1]; 
		    try {
				JSONObject jsonObj = new JSONObject(jsonStr);
				// configValue is split on #CUT#: for example, "0#CUT#text" gives code 0 and
				// message text.
				response = jsonObj.getString("configValue").split("#CUT#");
			} catch (JSONException e) {
				e.printStackTrace();
				// A parse failure falls back to code 1, so the request below is sent without
				// asking.
				response = "1#CUT#获取提示信息失败".split("#CUT#");
			}	
		    if(progressDialog!=null)
				progressDialog.dismiss();
			if (new String("0").equals(response[0])) {
				//存储
				final int indexTemp = pendingPosition;
				String msg = response[1];
				dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setTitle("温馨提示")
							.setMessage(msg)
							.setPositiveButton("开通",new ProgramOrderConfirmListener(this,indexTemp))
							.setNegativeButton("取消",new ProgramContralDialogClickListener(this)).create().show();
			} else {
				//开通
				ViewState viewState = new ViewState();
				// The same request as the query branch of handleAction, built for pendingPosition.
				viewState.setActivity(this);
				viewState.setIndex(78);
				HashMap<String,String> params = new HashMap<String,String>();
				params.put("basicBuinessId", businessIds[pendingPosition]);	
				Log.i("basicBuinessId", businessIds[pendingPosition]);	
				params.put("isOrder", orderStates[pendingPosition] == 0 ? "1" : "0");
				params.put("position", Integer.toString(pendingPosition));
				viewState.setParams(params);
				HandheldContext.addItem(viewState);
				showProgress(orderStates[pendingPosition] == 0 ? "开通": "关闭", "请稍候");
			}	
			break;
		case 47:
			KeyValuePair kvp2 = (KeyValuePair) args[1];
			String code = kvp2.getKey();
			if (code.equals("1")) {
				Toast.makeText(getApplicationContext(), kvp2.getValue(), Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(getApplicationContext(), kvp2.getValue(), Toast.LENGTH_LONG).show();
			}
			break;
		case 49:								
			responseList = (List) args[1];	
			// An empty or null list returns early, skipping the dismissProgress call at the end of
			// this method.
			if ((responseList == null) || (responseList.size() == 0) || (responseList.equals("F"))) {
				Toast.makeText(getApplicationContext(), "没有获得程控信息", Toast.LENGTH_SHORT).show();
				return;
			} else {
				businessList = responseList;
				businessNames = new String[businessList.size()];
				orderStates = new byte[businessList.size()];
				businessIds = new String[businessList.size()];
				switchViews = new View[businessList.size()];
				for (int i = 0; i < businessList.size(); i++) {
					// Each row map holds, under each field name, a nested map keyed by that same
					// name. isOrder must parse as a byte, or NumberFormatException is thrown.
					HashMap<String, Object> map = (HashMap<String,Object>)businessList.get(i);
					businessIds[i] = (String)((HashMap<String,Object>)map.get("basicBuinessId")).get("basicBuinessId");
					orderStates[i] = Byte.parseByte((String)((HashMap<String,Object>)map.get("isOrder")).get("isOrder"));
					businessNames[i] = (String)((HashMap<String,Object>)map.get("basicBuinessName")).get("basicBuinessName");
				}
				// The adapter is installed only after all arrays are filled.
				BusinessListAdapter adapter = new BusinessListAdapter(this);
				listView.setAdapter(adapter);
			}
			break;
		case 52:
			Toast.makeText(getApplicationContext(), "退订成功", Toast.LENGTH_LONG).show();
			break;
		}
		// Reached by every case except the early return for an empty list, and also by unmatched
		// indices.
		this.dismissProgress();
	}

	
	@Override
	 protected final void onBackClicked() {
		// returnToMain comes from the returnMain extra, which defaults to false. When true, this
		// page opens IndexActivity and finishes; otherwise the frame shows BusinessListActivity in
		// the user-info tab and destroys process_control.
		if(returnToMain)
		{
			startActivity(new Intent(this,IndexActivity.class));
			finish();
		}
		else
		{
			frameActivity.startTab("user_info", businessIntent, true);
			frameActivity.activityManager.destroyActivity("process_control", true);
		}		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.valueadd_business_order);
		returnToMain = this.getIntent().getBooleanExtra("returnMain", false);
		((TextView)this.findViewById(R.id.textView_title)).setText("程控列表");
		listView = (ListView) findViewById(R.id.listId);
		businessIntent = new Intent(this,BusinessListActivity.class);
		super.setupSecondaryHeader("程控列表", R.drawable.jcywbl);
		//查询程控列表信息
		{
			ViewState viewState = new ViewState();
			viewState.setActivity(this);
			viewState.setIndex(49);
			// The list reply comes back as index 49, and the progress stays up until then.
			HandheldContext.addItem(viewState);
			showProgress("", "正在加载,请稍候...");
		}	
		MobclickAgent.onError(this); 
	}	
	
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
		 this.onBackClicked();
		 return true;
	 }
	return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "ProgramContralListActivity");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); 
		MobclickAgent.onEventBegin(this, "ProgramContralListActivity");
	}
	
	@Override
	protected void onStop() {
		// After a stop, row lookups in handleAction, refreshSwitchState and dispatchHookEvent need
		// the arrays refilled by a new index-49 reply, and only onCreate requests one.
		orderStates = null;
		businessNames = null;
		businessIds = null;
		switchViews = null;
		super.onStop();
	}
}
