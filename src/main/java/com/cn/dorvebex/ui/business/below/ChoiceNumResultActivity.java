/*
 * Shows the outcome of a number reservation. onCreate copies the order fields from the intent
 * extras and hides both result layouts and the two icons. It then queues a ViewState request with
 * index 15 and the order parameters through HandheldContext.addItem. The reply comes back later
 * through dispatchHookEvent, which hides the progress bar, shows either the success or the failure
 * layout and reveals the query and confirm icons. The back key and onBackClicked do not finish
 * this activity; they rebuild ChoiceNumSubmitOrderActivity inside the shared frameActivity
 * container.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.util.SlideAnimations;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName：ChoiceNumResultActivity
 * 类描述：选号-预约结果显示
 */
public class ChoiceNumResultActivity extends SecondePageParentActivity {
	
	private TextView resultTitle;
	private TextView resultMessage;
	private String phoneNum;
	private String cityCode;
	private String orderTime;
	private ProgressBar progressBar;
	private ImageView queryIcon;
	private ImageView confirmIcon;
	private String cityName;
	private LinearLayout successLayout,failLayout;
	private String tellNum;
	String personId ;

	/**
	 * Both listeners are built during field initialisation with a reference to this activity, so
	 * they already exist when onCreate attaches them to queryIcon and confirmIcon.
	 */
	public View.OnClickListener queryListener = new ChoiceNumResultQueryListener(ChoiceNumResultActivity.this);
	public View.OnClickListener confirmListener = new ChoiceNumResultBackListener(ChoiceNumResultActivity.this);

	/**
	 * Starts the slide animations on both views, then makes newView the only child of
	 * frameActivity's container and records it as currentView.
	 */
	public final void switchView(View old, View newView) {
		old.startAnimation(SlideAnimations.getSlideInRight());
		newView.startAnimation(SlideAnimations.getSlideInLeft());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(newView);
		frameActivity.currentView = newView;
	}

	@Override
	public final void dispatchHookEvent(Object... params) {
		super.dispatchHookEvent(params);
		// params[1] carries the server reply as text. A plain "F" marks a failed call and is shown
		// as the busy message.
		String json = params[1].toString();
		if("F".equals(json)){
			resultTitle.setText("    尊敬的客户,您订购的号码是\""+phoneNum+"\"");
			resultMessage.setText("    尊敬的客户，服务器忙请稍后再试！");
			successLayout.setVisibility(View.GONE);
			failLayout.setVisibility(View.VISIBLE);
			
			progressBar.setVisibility(View.GONE);
		}
		JSONObject jsonObject;
		String explain;
		try {
			// A reply that is not a JSON object, including the plain "F" above, throws here and
			// reaches the catch block, which shows the same busy message. getString also throws
			// when "explain" or "identify" is missing, so such a reply takes the same path.
			jsonObject=new JSONObject(json);
			explain = jsonObject.getString("explain");
			if(explain == null){
				explain = "";
			}
			if("F".equals(explain)){
				resultTitle.setText("    尊敬的客户,您订购的号码是\""+phoneNum+"\"");
				resultMessage.setText("    尊敬的客户，服务器忙请稍后再试！");
				successLayout.setVisibility(View.GONE);
				failLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}
			// identify "1" is a rejected order and appends explain to the failure text; "0" is
			// success and shows the result_mess string. Any other identify value leaves the
			// layouts unchanged, and the progress bar stays visible unless an earlier branch hid
			// it.
			if("1".equals(jsonObject.getString("identify"))){
				resultTitle.setText("    尊敬的客户,您订购的号码是\""+phoneNum+"\"");
				resultMessage.setText("    尊敬的客户，您的订单提交失败！"+explain);
				successLayout.setVisibility(View.GONE);
				failLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}else if("0".equals(jsonObject.getString("identify"))){
				resultTitle.setText("    尊敬的客户,您订购的号码是\""+phoneNum+"\"");
				resultMessage.setText(getString(R.string.result_mess));
				progressBar.setVisibility(View.GONE);
				successLayout.setVisibility(View.VISIBLE);
				failLayout.setVisibility(View.GONE);
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
			resultTitle.setText("    尊敬的客户,您订购的号码是\""+phoneNum+"\"");
			resultMessage.setText("    尊敬的客户，服务器忙请稍后再试！");
			successLayout.setVisibility(View.GONE);
			failLayout.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
		// The icons are revealed whichever branch ran above, including the catch path.
		queryIcon.setVisibility(View.VISIBLE);
		confirmIcon.setVisibility(View.VISIBLE);

	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choicenum_result_order);
		super.setupSecondaryHeader("预约选号", R.drawable.xuanhao);

		// 取得传递的参数
		Intent intent = getIntent();
		// getExtras() must not be null here. The six values are kept in fields so that the request
		// below and onBackClicked can reuse them.
		phoneNum = intent.getExtras().getString("phone");
		personId = intent.getExtras().getString("personId");
		tellNum = intent.getExtras().getString("tell_num");
		cityCode = intent.getExtras().getString("pcityCode");
		orderTime = intent.getExtras().getString("orderTime");
		cityName = intent.getExtras().getString("cityName");
        
		resultTitle=(TextView) findViewById(R.id.result_title);
		resultMessage=(TextView) findViewById(R.id.result_message);
		progressBar=(ProgressBar) findViewById(R.id.progress);
		queryIcon=(ImageView) findViewById(R.id.query_num);
		queryIcon.setOnClickListener(queryListener);
		successLayout=(LinearLayout) findViewById(R.id.success_layout);
		// Both layouts and both icons stay hidden until dispatchHookEvent decides which one to show.
		successLayout.setVisibility(View.GONE);
		failLayout=(LinearLayout) findViewById(R.id.fail_layout);
		failLayout.setVisibility(View.GONE);
		confirmIcon=(ImageView) findViewById(R.id.confirmation);
		confirmIcon.setOnClickListener(confirmListener);
		confirmIcon.setVisibility(View.GONE);
		queryIcon.setVisibility(View.GONE);
		
		// 发送指令
		ViewState viewState = new ViewState();
		viewState.setActivity(ChoiceNumResultActivity.this);
		viewState.setIndex(15);
		
		// 放入参数
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("personId", personId);
		params.put("phone", phoneNum);
		params.put("time", orderTime);
		params.put("tell_num", tellNum);
		// accountid comes from the logged-in account held in HandheldContext, not from the extras.
		params.put("accountid",HandheldContext.loginAccNbr);
		params.put("pcityCode",cityCode);
		
		viewState.setParams(params);
		HandheldContext.addItem(viewState);

	}

	@Override
	protected final void onBackClicked() {
		// This rebuilds the submit page from the values this page received. orderTime is not
		// passed; the submit page fetches the date again.
		Bundle bundle = new Bundle();
		bundle.putString("phone",phoneNum);
		bundle.putString("personId", personId);
		bundle.putString("tell_num", tellNum);
		bundle.putString("cityName",cityName);
		bundle.putString("pcityCode", cityCode);
		Intent intent = new Intent(ChoiceNumResultActivity.this,ChoiceNumSubmitOrderActivity.class);
		intent.putExtras(bundle);
		View old = frameActivity.currentView;
		// The submit page is started under the id "submit_choiceNum" and its decor view replaces
		// this page. currentView must be read first, because the swap overwrites it.
		View newView = frameActivity.activityManager.startActivity("submit_choiceNum", intent).getDecorView();
		old.startAnimation(SlideAnimations.getSlideInRight());
		newView.startAnimation(SlideAnimations.getSlideInLeft());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(newView);
		frameActivity.currentView = newView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retFlag = false;
		// Only the first press of Back is consumed and routed to onBackClicked. Auto-repeats while
		// the key is held, and all other keys, fall through to the parent.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackClicked();
			retFlag = true;
		} else {
			retFlag = super.onKeyDown(keyCode, event);
		}
		return retFlag;
	}

}
