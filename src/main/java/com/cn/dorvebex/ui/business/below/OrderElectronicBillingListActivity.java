/*
 * Shows the electronic bill entries of the logged-in number, shows the email they are sent to, and
 * lets the user set that email. Each server call is a ViewState with an index, queued through
 * HandheldContext.addItem. The reply comes back through dispatchHookEvent with that same index as
 * obj[0]. The usual chain is 21 (email lookup) then 22 (bill list); 26 saves a new email and then,
 * through refreshFlag, restarts 21, and 24 answers deleteBill. The email form and order image
 * start hidden and are revealed only by these replies, while navigation swaps decor views inside
 * frameActivity's shared container.
 */
package com.cn.dorvebex.ui.business.below;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.business.BusinessListActivity;
import com.cn.dorvebex.util.SlideAnimations;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the electronic bill entries for HandheldContext.loginAccNbr and the email they go to.
 * Depending on the launch extras it loads the list at once, or looks up the email first and then
 * the list.
 */
public class OrderElectronicBillingListActivity extends SecondePageParentActivity
		implements View.OnClickListener {
	
	SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM");
	SimpleDateFormat monthTitleFormat = new SimpleDateFormat("yyyy年MM月");
		
	Intent electronicBillingIntent;
	Intent replaceBillingIntent;
	Intent listIntent;
	/**
	 * Created only in the confirm click; the 24 and 26 replies dismiss it.
	 */
	Dialog progressDialog3;
	
	EditText emailInput;
	
	/**
	 * Email from the launch extras or from the 21 reply; it is the text billEmailInfoView ends up
	 * showing after a 22 reply.
	 */
	String orderEmail;
	/**
	 * Address last submitted by confirm; the label shows it once the 26 reply reports success.
	 */
	String savedBillEmail;
	
	
	String spareText1;
	String spareText2;
	
	private ListView billListView;
	private LinearLayout userEmailLayout;
	private ProgressBar loadingBar;
	private ImageView confirmButton;
	private ImageView toOrderBillImage;
	private ImageView replaceButton;
	TextView billEmailInfoView;
	private TextView modifyEmailView;
	private TextView billMsgView;
	
	TextView spareView1;
	TextView spareView2;
	TextView spareView3;
	TextView spareView4;
	
	ImageButton spareButton1;
	ImageButton spareButton2;	
	
	private ElectronicBillListAdapter billAdapter;
	/**
	 * Rows for billAdapter, each a flat map of five strings built in the 22 reply; the adapter
	 * holds this same list, so it is changed in place and followed by notifyDataSetChanged.
	 */
	private List billItems = new ArrayList();
	
	
	/**
	 * Email known from the 21 reply (empty when none); confirm checks it together with the input
	 * field to decide whether any email exists.
	 */
	String email;
	
	/**
	 * Set to 1 by confirm so that a successful 26 reply re-runs the email lookup, and with it the
	 * list.
	 */
	int refreshFlag = 0;
	
	/**
	 * Queues the email lookup (index 21) for the logged-in number; the 21 branch of
	 * dispatchHookEvent always follows it with requestBillList.
	 */
	private void requestEmailInfo() {
		ViewState viewState = new ViewState();
		viewState.setActivity(this);
		viewState.setIndex(21);
		HashMap params = new HashMap();
		params.put("accNbr", HandheldContext.loginAccNbr);
		viewState.setParams(params);
		HandheldContext.addItem(viewState);
	}
	
	/**
	 * Hides the email form before queuing the list request (index 22); the 22 reply shows the form
	 * again only when the list is empty.
	 */
	private void requestBillList() {
		userEmailLayout.setVisibility(View.GONE);
		ViewState viewState = new ViewState();
		viewState.setActivity(this);
		viewState.setIndex(22);
		HashMap params = new HashMap();
		params.put("accNbr", HandheldContext.loginAccNbr);
		viewState.setParams(params);
		HandheldContext.addItem(viewState);
	}
	
	/**
	 * Validates the typed email, then queues the save request (index 26) behind a progress dialog
	 * that the reply dismisses.
	 */
	public View.OnClickListener confirmClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			// Rejects only when both the known email and the field are empty; with a known email
			// but an empty field, the format check below fails instead.
			if((email == null || "".equals(email)) && ("".equals(emailInput.getText().toString()))){
				Toast.makeText(OrderElectronicBillingListActivity.this, "邮箱为空，无法提供电子账单！", 1).show();
				return ;
			}
			// This local hides the field of the same name, so the rest of the method works only on
			// the typed text.
			String email = emailInput.getText().toString();
			// Example: a.b@c-d.com passes, while a@b fails because at least one dot must follow
			// the part after the @.
			if(!(email.matches("^\\w+([-.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"))){
			Toast.makeText(OrderElectronicBillingListActivity.this, "邮箱格式错误", Toast.LENGTH_SHORT).show();
			return ;
		}else{			
			refreshFlag = 1;
			savedBillEmail = email;
			progressDialog3 = new Dialog(OrderElectronicBillingListActivity.this);
			progressDialog3.setTitle("正在处理中，请稍候。。。");
			progressDialog3.show();
			ViewState viewState = new ViewState();
			viewState.setActivity(OrderElectronicBillingListActivity.this);
			viewState.setIndex(26);
			HashMap params = new HashMap();
			params.put("phone", HandheldContext.loginAccNbr);
			params.put("newemailinfo", email);
			viewState.setParams(params);
			HandheldContext.addItem(viewState);
		}
			
            
			}
		
		};
	
	public View.OnClickListener replaceClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			// Starts or reuses the replace activity under a fixed id and shows its decor view in
			// place of the current one.
			View replaceView = frameActivity.activityManager.startActivity("replace_electronic_billing", replaceBillingIntent).getDecorView();
			switchView(frameActivity.currentView, replaceView);	
			
		}
		
	};
	
	public View.OnClickListener modifyClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			View billingView = frameActivity.activityManager.startActivity("electronic_billing_handle", electronicBillingIntent).getDecorView();
			switchView(frameActivity.currentView, billingView);
			
		}
	};
	
	
	public View.OnClickListener toOrderClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			View billingView = frameActivity.activityManager.startActivity("electronic_billing_handle", electronicBillingIntent).getDecorView();
			switchView(frameActivity.currentView, billingView);
		
		}
	};
	/**
	 * Builds the three navigation intents and binds the views, with the form and order image
	 * hidden, then picks the first request from the launch extras.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.order_electronic_bill_list);
	
		super.setupSecondaryHeader("电子账单定制", R.drawable.dianzizhangdan);
		
		electronicBillingIntent = new Intent(this, OrderElectronicBillingHandleActivity.class);
		electronicBillingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		listIntent = new Intent(this, OrderElectronicBillingListActivity.class);
		listIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		replaceBillingIntent = new Intent(this, ReplaceOrderElectronicBillingHandleActivity.class);
		replaceBillingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	
		emailInput = (EditText)findViewById(R.id.email);
		confirmButton = (ImageView)findViewById(R.id.ascertain);
		confirmButton.setOnClickListener(this.confirmClickListener);
		replaceButton = (ImageView)findViewById(R.id.replace);
		replaceButton.setOnClickListener(this.replaceClickListener);
		
		billListView = (ListView)findViewById(R.id.list_bill);
		userEmailLayout = (LinearLayout)findViewById(R.id.showUserEmail);
		userEmailLayout.setVisibility(View.GONE);
		loadingBar = (ProgressBar)findViewById(R.id.loading);
		toOrderBillImage = (ImageView)findViewById(R.id.toOrderBill);
		toOrderBillImage.setOnClickListener(new ElectronicBillOpenClickListener(this));
		toOrderBillImage.setVisibility(View.GONE);
		
		billMsgView = (TextView)findViewById(R.id.billmsg);
		billEmailInfoView = (TextView)findViewById(R.id.billemailinfo);
		
		modifyEmailView = (TextView)findViewById(R.id.modielectronicemail);
		modifyEmailView.setOnClickListener(new OrderEmailEditListener(this));
		
		// The adapter is bound to billItems once here; later replies only add to that list.
		billAdapter = new ElectronicBillListAdapter(this, billItems);
		billListView.setAdapter(billAdapter);
		
		Intent intent = getIntent();
		String listData = "";
		
		// When any extras exist, both listData and orderEmail must be present, since
		// get(...).toString() is called on each without a check.
		if(intent.getExtras() != null){
			listData = intent.getExtras().get("listData").toString();
			orderEmail = intent.getExtras().get("orderEmail").toString();
		}
		// "1"表示直接查询账单列表，否则先查询邮箱
		if("1".equals(listData)){
			// With listData "1" the email lookup is skipped, so email stays null and orderEmail
			// comes only from the extras.
			requestBillList();
		}else{
			requestEmailInfo();
		}
		
		MobclickAgent.onError(this);
	}
	
	@Override
	public void onClick(View v) {
		
	}

	/**
	 * Hides the soft keyboard of the focused field, if any.
	 */
	static void hideKeyboard(OrderElectronicBillingListActivity activity) {
		View focus = activity.getCurrentFocus();
		// Without a focused view there is no window token to pass, so nothing is hidden.
		if (focus != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
	/**
	 * Animates the current view out and the next in, then makes nextView the only child of the
	 * shared container and records it as frameActivity.currentView, which the next switch or back
	 * press animates out.
	 */
	public final void switchView(View currentView, View nextView) {
		
		currentView
				.startAnimation(SlideAnimations.getSlideOutLeft());
		nextView.startAnimation(SlideAnimations.getSlideOutRight());
		
		frameActivity.containerLayout.removeAllViews();
		
		frameActivity.containerLayout.addView(nextView);

		frameActivity.currentView = nextView;
		
	}
	
	/**
	 * Returns to the business list: starts it under the id business, stores it in tab slot 5 so
	 * that tab reopens on it, swaps the container content with slide-in animations, and destroys
	 * the activity kept under optionalpackage_list.
	 */
	@Override
	protected final void onBackClicked() {
		Intent businessIntent = new Intent(this, BusinessListActivity.class);
		View businessView = frameActivity.activityManager.startActivity("business", businessIntent).getDecorView();

		frameActivity.tabActivityIds[5] = "business";
		frameActivity.tabIntents[5] = businessIntent;
		
		frameActivity.currentView.startAnimation(SlideAnimations
				.getSlideInRight());
		businessView.startAnimation(SlideAnimations.getSlideInLeft());

		frameActivity.containerLayout.removeAllViews();

		frameActivity.containerLayout.addView(businessView);
		frameActivity.currentView = businessView;

		frameActivity.activityManager.destroyActivity("optionalpackage_list", true);
	}
	
	/**
	 * Queues the delete request (index 24) for one entry; the reply shows a confirmation dialog on
	 * "1" and an error toast on anything else.
	 */
	public final void deleteBill(String goodsId){	
		ViewState viewState = new ViewState();
		viewState.setActivity(this);
		viewState.setIndex(24);
		HashMap params = new HashMap();
		params.put("accNbr", HandheldContext.loginAccNbr);
		params.put("goodsId", goodsId);
		viewState.setParams(params);
		HandheldContext.addItem(viewState);
	}
	
	@Override
	public final void dispatchHookEvent(Object... obj) {
		super.dispatchHookEvent(obj);
		
		// obj[0] is the request index and obj[1] its result; each branch matches one index queued
		// above.
		if ("21".equals(obj[0].toString())) {
			orderEmail = obj[1].toString().trim();
			if(!"".equals(orderEmail)){
				// A bare S or F in place of an address is treated as no email.
				if("S".equals(orderEmail) || "F".equals(orderEmail)){
					orderEmail = "";
				}			
				email = orderEmail;
				emailInput.setText(email);

				userEmailLayout.setVisibility(View.VISIBLE);
			}else{
				email = "";
				userEmailLayout.setVisibility(View.VISIBLE);
			}
			// Whether or not an email came back, the form is shown and the list is requested next.
			requestBillList();
		}else if ("22".equals(obj[0].toString())) {
			
			// A result string of F means the list request failed; anything else is cast and used
			// as the list itself.
			if("F".equals(obj[1].toString().trim())){	
				Toast.makeText(this, getString(R.string.error), 1).show();
			}else{
				List<HashMap<String,HashMap>> billList = (List<HashMap<String,HashMap>>)obj[1];
				if (billList.size() != 0) {
					billEmailInfoView.setText(orderEmail);
					toOrderBillImage.setVisibility(View.VISIBLE);
					
					for(int i = 0;i < billList.size(); i ++){
						HashMap map = new HashMap();
						// Each server entry maps a key to an inner map holding the value under the
						// same key, so {startMonth={startMonth=v}} becomes startMonth=v in the
						// row.
						map.put("orderParaDesc", (billList.get(i).get("orderParaDesc")).get("orderParaDesc"));
						map.put("cycParaDesc",(billList.get(i).get("cycParaDesc")).get("cycParaDesc"));
						map.put("startMonth", (billList.get(i).get("startMonth")).get("startMonth"));
						map.put("endMonth", (billList.get(i).get("endMonth")).get("endMonth"));
						map.put("orderType", (billList.get(i).get("orderType")).get("orderType"));
						
						
						
						// Rows are appended without clearing billItems, so each 22 reply adds its
						// entries to those already listed.
						billItems.add(map);
					}	
					billAdapter.notifyDataSetChanged();
				}else{
					// With no entries the user is offered the form, prefilled with orderEmail.
					emailInput.setText(orderEmail);
					userEmailLayout.setVisibility(View.VISIBLE);
				}
				
				String str = "<u>" + getString(R.string.mod_order_electronic_email) + "</u>";
				billEmailInfoView.setText(email);
				modifyEmailView.setText(Html.fromHtml(str));
				modifyEmailView.setVisibility(View.VISIBLE);
				billMsgView.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.GONE);
			}
			
			// Runs on failure too, so the spinner always stops, and the label ends up showing
			// orderEmail, replacing the email set just above.
			loadingBar.setVisibility(View.GONE);
			billEmailInfoView.setText(orderEmail);
			
		}else if("24".equals(obj[0].toString())){
			// The delete counts as done only when the result is exactly 1; the dialog button is
			// handled by OptionalPackageDialogListener.
			if("1".equals(obj[1].toString())){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.alert);
				builder.setMessage(getString(R.string.order_electronic_delresult));
				builder.setPositiveButton(R.string.ascertain,
						new OptionalPackageDialogListener(this));
				builder.show();
				
			}else{
				Toast.makeText(this, getString(R.string.error), 1).show();
			}
			progressDialog3.dismiss();
		}else if("26".equals(obj[0].toString())){
			// On success the label shows the saved address at once; with refreshFlag at 1, the
			// lookup chain also reloads the email and the list.
			if("1".equals(obj[1].toString().trim())){
				if(refreshFlag == 1){
				requestEmailInfo();
			    }
				Toast.makeText(this, "设置成功", 1).show();
				billEmailInfoView.setText(savedBillEmail);
			}else{
				Toast.makeText(this, getString(R.string.error), 1).show();
			}
			progressDialog3.dismiss();
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back event counts, so holding the key does not repeat the return;
		// returning true stops the event from going on to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {

				onBackClicked();
				return true;

		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// The analytics session and a timed event named after this class are paused here and
		// resumed in onResume, so the two stay paired.
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "OrderElectronicBillingListActivity");

	}
	@Override
	protected void onResume() {
		
		super.onResume();
		
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, "OrderElectronicBillingListActivity");

	}
}
