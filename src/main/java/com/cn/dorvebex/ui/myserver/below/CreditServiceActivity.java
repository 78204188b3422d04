/*
 * Shows the credit-limit service page and updates it when a limit change is answered. onCreate
 * first checks the shared MyServerActivity.creditState. It then reads the launching intent's
 * extras. From these it either shows a fixed message with the credit layout hidden, or fills the
 * amount spinner from MyServerActivity.amountList and describes the current limit. Replies come
 * back through dispatchHookEvent, which rewrites the description or shows the monthly-limit
 * dialog. Going back, by key or header, swaps the hosting frame to the server page and destroys
 * this page under the id "credit_service".
 */
package com.cn.dorvebex.ui.myserver.below;

import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.myserver.MyServerActivity;
import com.cn.dorvebex.util.SlideAnimations;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * “我的服务”中的“信用服务”
 */
public class CreditServiceActivity extends SecondePageParentActivity{
	
	/**
	 * Holds the entries of the shared MyServerActivity.amountList, but only levels 1 to 5 give it
	 * an adapter.
	 */
	Spinner spinner ;
	private Button switchButton;//设置按钮
	private LinearLayout layoutCredit;//信用度状态
	private TextView creditText;//信用度描述文本框
	private Button creditButton;//信用度按钮
	private String type;//type为0(开通状态)为1(未开通状态)
	
	private String levelName;//当前用户级别的名称
	private String level;//当前用户级别
	/**
	 * The figure shown in the description. It starts from the "nowAmout" extra and is replaced
	 * after a successful change by amount/100.
	 */
	int nowAmount;//当前额度
	String key;
	private int position;//信用方式的下拉框当前显示额度项
	private String erro;
	String pendingText;
	/**
	 * Read after a successful reply. It holds 100 times the figure shown, and 0 means no limit is
	 * set. It is package-private, so other code in this package can set it.
	 */
	int amount;
	
	/**
	 * 信用办理超过3次的相应提示框
	 */
	private void showLimitDialog(){
		new AlertDialog.Builder(this).
		setTitle("提示").
		setMessage("尊敬的客户您好！您本月办理信用服务超过3次，目前暂不能办理，您可在下月继续办理该项服务，谢谢！").
		setPositiveButton("确认", null).
		show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_service);
		super.setupSecondaryHeader("信用服务", R.drawable.credit_title);
		spinner = (Spinner)findViewById(R.id.spinner_credit);
		switchButton = (Button) findViewById(R.id.btn_credit_switch);
		layoutCredit = (LinearLayout) findViewById(R.id.layout_credit);
		creditText = (TextView) findViewById(R.id.text_credit);
		creditButton = (Button) findViewById(R.id.btn_credit);
		creditButton.setText("普通信用度");
		switchButton.setText("设置");
		switchButton.setOnClickListener(new OpenCloseConfirmListener(this));
		creditButton.setOnClickListener(new ArrearsTipListener(this));
		
		// When creditState equals "yes", the intent extras are never read, so type, level and the
		// amounts keep their defaults.
		if(MyServerActivity.creditState.equals("yes")){
			layoutCredit.setVisibility(View.GONE);
			creditText.setText("尊敬的电信客户，此服务目前正在试运营阶段，暂只对乐山、泸州用户开放，谢谢您的理解和对电信的长期支持！");
		}else{
			// The extras bundle must exist and contain "type", because type.equals is called below
			// without a null check.
			type = this.getIntent().getExtras().getString("type");
			//是否从未开通信用服务而跳转至此，0为开通状态，1为未开通状态
			if(type.equals("0")){
				levelName = this.getIntent().getExtras().getString("levelName");
				// getInt returns 0 when "nowAmout" is absent, and the description below treats 0
				// as no limit set.
				nowAmount = (int) this.getIntent().getExtras().getInt("nowAmout");
				level = this.getIntent().getExtras().getString("level");
				key = this.getIntent().getExtras().getString("key");
				
				// Finds the spinner index whose text equals nowAmount written in decimal. For
				// example, with amountList ["0","50","100"] and nowAmount 100, the loop stops at
				// i=2. With no match or an empty list, position ends at 0 and the first entry is
				// preselected.
				for(int i=0;i<MyServerActivity.amountList.size();i++){
					if(MyServerActivity.amountList.get(i).equals(String.valueOf(nowAmount))){
						position = i;
						break;
					}else{
						position = 0;
						continue;
					}
				}
			}else{
				// Any type other than "0" reads erro, though only type "1" displays it below.
				erro = this.getIntent().getExtras().getString("erro");
			}
			 // A type that is neither "0" nor "1" matches no branch and leaves the layout as
			 // inflated.
			 if(type.equals("1")){
				 layoutCredit.setVisibility(View.GONE);
				 creditText.setText(erro);
			}else if(type.equals("0")){
				// level must be a decimal integer string. Cases 1 to 5 do the same work: fill the
				// spinner, preselect position and describe nowAmount. Cases -1 and 6 hide the
				// credit layout and show a fixed refusal. Any other level matches no case and
				// leaves the spinner without an adapter.
				switch(Integer.parseInt(level)){
					case -1:
						layoutCredit.setVisibility(View.GONE);
						creditText.setText("尊敬的客户，您目前暂不能享受信用服务");
						break;
					case 1:
						ArrayAdapter<String> levelAdapter1 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,MyServerActivity.amountList);
						levelAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinner.setAdapter(levelAdapter1);
						spinner.setSelection(position);
						if(nowAmount==0){
							creditText.setText("尊敬的"+levelName+"客户，您目前未定制信用额度。");
						}else{
							creditText.setText("尊敬的"+levelName+"客户，您目前已定制"+nowAmount+"元信用额度。");
						}
						break;
					case 2:
						ArrayAdapter<String> levelAdapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,MyServerActivity.amountList);
						levelAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinner.setAdapter(levelAdapter2);
						spinner.setSelection(position);
						if(nowAmount==0){
							creditText.setText("尊敬的"+levelName+"客户，您目前未定制信用额度。");
						}else{
							creditText.setText("尊敬的"+levelName+"客户，您目前已定制"+nowAmount+"元信用额度。");
						}
						break;
					case 3:
						ArrayAdapter<String> levelAdapter3 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,MyServerActivity.amountList);
						levelAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinner.setAdapter(levelAdapter3);
						spinner.setSelection(position);
						if(nowAmount==0){
							creditText.setText("尊敬的"+levelName+"客户，您目前未定制信用额度。");
						}else{
							creditText.setText("尊敬的"+levelName+"客户，您目前已定制"+nowAmount+"元信用额度。");
						}
						break;
					case 4:
						ArrayAdapter<String> levelAdapter4 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,MyServerActivity.amountList);
						levelAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinner.setAdapter(levelAdapter4);
						spinner.setSelection(position);
						if(nowAmount==0){
							creditText.setText("尊敬的"+levelName+"客户，您目前未定制信用额度。");
						}else{
							creditText.setText("尊敬的"+levelName+"客户，您目前已定制"+nowAmount+"元信用额度。");
						}
						break;
					case 5:
						ArrayAdapter<String> levelAdapter5 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,MyServerActivity.amountList);
						levelAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinner.setAdapter(levelAdapter5);
						spinner.setSelection(position);
						if(nowAmount==0){
							creditText.setText("尊敬的"+levelName+"客户，您目前未定制信用额度。");
						}else{
							creditText.setText("尊敬的"+levelName+"客户，您目前已定制"+nowAmount+"元信用额度。");
						}
						break;
					case 6:
						layoutCredit.setVisibility(View.GONE);
						creditText.setText("尊敬的客户，您的电话在网时间不到一年，目前暂不能享受信用服务。");
						break;
				}
			}
		}
    	// Registers Umeng error reporting for this activity once the views are set up.
    	MobclickAgent.onError(this);
	}

	/**
	 * Shows a long toast only; the page's fields and texts stay unchanged.
	 */
	@Override
	public final void onHookEvent() {
		//服务器繁忙
		Toast.makeText(this, "服务器繁忙，请稍后再试，谢谢！" , Toast.LENGTH_LONG).show();
	}
	
	@Override
	public final void dispatchHookEvent(Object... args) {
		// args[0] carries an event code in any form whose toString parses as an int. Only
		// 201206271 is handled and other codes are ignored. For that code, args[1] must be a
		// String.
		int f = Integer.parseInt(args[0].toString());
		if(f==201206271){  //信用额度调整接口
			String test = (String) args[1];
			if(test.equals("F") || test.equals("f")){
				showLimitDialog();
			}else{
				try {
					JSONObject jsonObject = new JSONObject(test);
					if (jsonObject.getString("retCode").equals("0")) {
						//信用额度调整成功后的提示框
						new AlertDialog.Builder(this).
							setTitle("提示").
							setMessage("您的操作已成功，信用额度变更信息随后将发送到您的手机，请注意查收，谢谢！").
							setPositiveButton("确认", null).
							show();
						// The new description is built from amount, not from the spinner. For
						// example, 5000 becomes nowAmount 50, and 5099 also gives 50 because of
						// integer division.
						if(amount==0){
							creditText.setText("尊敬的"+levelName+"客户，您目前未定制信用额度。");
						}else{
							nowAmount = amount/100;
							creditText.setText("尊敬的"+levelName+"客户，您目前已定制"+nowAmount+"元信用额度。");
						}
					}else{
						showLimitDialog();
					}
				} catch (JSONException e) {
					showLimitDialog();
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	protected final void onBackClicked() {
		// The server page goes into slot 0. Both views get their slide animation before the
		// container swap, and this activity is destroyed only after the container holds the new
		// view.
		Intent intent = new Intent(this,MyServerActivity.class);
		LocalActivityManager lam = frameActivity.activityManager;
		Window w = lam.startActivity("my_server_activity", intent);
		View view = w.getDecorView();
		frameActivity.tabActivityIds[0] = "my_server_activity";
		frameActivity.tabIntents[0] = intent;
		frameActivity.currentView.startAnimation(SlideAnimations.getSlideInRight());
		view.startAnimation(SlideAnimations.getSlideInLeft());
		
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(view);
		frameActivity.currentView = view;
		/**
		 * 销毁该Activity
		 */
		frameActivity.activityManager.destroyActivity("credit_service", true);
	}
	  
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag ;
        // Only the first back-key event is consumed. Auto-repeat events from a held key go to the
        // default handling, so holding the key returns once.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
        	onBackClicked();
        	flag = true;
		}else{
			flag =  super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The page event is ended under the same "CreditServiceActivity" label that onResume
		// begins it with; both labels must match for Umeng to pair them.
		MobclickAgent.onPause(this);
    	MobclickAgent.onEventEnd(this,"CreditServiceActivity");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
    	MobclickAgent.onEventBegin(this,"CreditServiceActivity");
	}
}
