/*
 * Shows one value-added service and lets the logged-in number subscribe to it or unsubscribe from
 * it. onCreate reads the goods extras. Without spName it queues a detail request (index 9) in
 * subscribe mode; otherwise it fills the page from the extras in unsubscribe mode. The 9 reply
 * fills the page and sets doType, valueAddId and spName, which submitOrder sends with action as
 * request 10. The 10 reply shows a result dialog, and its button closes the page on every code but
 * F; back and cancel both return to ValueAddListActivity.
 */
package com.cn.dorvebex.ui.business.below;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.BusinessHandleResult;
import com.cn.dorvebex.bean.GoodsInfo;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.util.SlideAnimations;

import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * 增值业务详细信息页面，含订购、退订业务。
 */
public class OrderValueAddOfMessActivity extends SecondePageParentActivity{

	private ProgressBar progressBar;

	private ImageView valueAddImage;

	TextView valueAddNameView;
	TextView valueAddPriceView;
	
	private TextView valueAddDescView;
	private TextView stateView;

	private ImageView confirmButton;
	private ImageView cancelButton;
	
	private LinearLayout starLayout;
	
	/**
	 * Channel from the launch extras; in unsubscribe mode it becomes doType.
	 */
	private String connectorChannel;
	/**
	 * Service id sent by submitOrder; it is set by the 9 reply or copied from goodsCode.
	 */
	private String valueAddId;
	
	/**
	 * Dismissed after every 10 reply.
	 */
	ProgressDialog progressDialog4;

	/**
	 * 退订为"0",订购为"1"
	 */
	String action;
	String spName;
	private String doType;
	private String goodsName;
	private String goodsCode;
	private String fee;
	private String goodsId;
	
	/**
	 * Same container swap as the bill list screen: animate both views, leave nextView as the only
	 * child, and record it as frameActivity.currentView.
	 */
	public final void switchView(View currentView, View nextView) {

		currentView.startAnimation(SlideAnimations.getSlideOutLeft());
		nextView.startAnimation(SlideAnimations.getSlideOutRight());

		frameActivity.containerLayout.removeAllViews();

		frameActivity.containerLayout.addView(nextView); 
																
		frameActivity.currentView = nextView;
	}
	
	public View.OnClickListener confirmClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			submitOrder();
		}
	};

	public View.OnClickListener cancelClickListener = new View.OnClickListener() {

		public void onClick(View arg0) {

			onBackClicked();
		}
	};
		
	/**
	 * Queues request 10 with the current action, valueAddId and doType; in subscribe mode the last
	 * two stay null until the 9 reply arrives.
	 */
	public final void submitOrder() {
		ViewState viewState = new ViewState();
		viewState.setActivity(this);
		viewState.setIndex(10);
		HashMap params = new HashMap();
		params.put("accountid", HandheldContext.loginAccNbr);
		params.put("valueadd_id", valueAddId);
		params.put("action", action);
		params.put("doType", doType);
		viewState.setParams(params);
		HandheldContext.addItem(viewState);
		
	}
	
	/**
	 * Reads every extra first, so getExtras() must not be null, then sets the state label and
	 * picks the mode.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.valueaddmessage);

		super.setupSecondaryHeader("增值业务详情", R.drawable.dg_zengzhiyewu);
		
		Intent answerI = getIntent();
		goodsId = answerI.getExtras().getString("goodsId");
		fee = answerI.getExtras().getString("fee");
		spName = answerI.getExtras().getString("spName");
		goodsName = answerI.getExtras().getString("goodsName");
		goodsCode = answerI.getExtras().getString("goodsCode");
		connectorChannel = answerI.getExtras().getString("connector_Channel");
		progressDialog4 = new ProgressDialog(OrderValueAddOfMessActivity.this);

		stateView = (TextView) findViewById(R.id.state);
		valueAddImage = (ImageView) findViewById(R.id.valueAddImage);
		valueAddNameView = (TextView) findViewById(R.id.valueaddname);
		valueAddPriceView = (TextView) findViewById(R.id.valueaddprice);
		valueAddDescView = (TextView) findViewById(R.id.showvalueaddmessage);

		confirmButton = (ImageView) findViewById(R.id.ascertain);
		confirmButton.setOnClickListener(this.confirmClickListener);
		cancelButton = (ImageView) findViewById(R.id.cancal);
		cancelButton.setOnClickListener(this.cancelClickListener);

		progressBar = (ProgressBar) findViewById(R.id.progressB);
		
		starLayout = (LinearLayout)findViewById(R.id.starMess);
		starLayout.setVisibility(View.GONE); 
		String state = answerI.getExtras().getString("state");
		
		// A state that is missing, empty or the text null hides the label.
		if ("null".equals(state) || state == null || "".equals(state)) {
			stateView.setVisibility(View.GONE);
		}else{
			String stateString = "";

			// A non-numeric state throws NumberFormatException out of onCreate. Codes 1 and 2
			// share a label, as do 7, 8 and 10; any other code leaves the label empty.
			switch (Integer.valueOf(Integer.parseInt(state))) {
			case 0:
				stateString = this.getString(R.string.normal);
				break;
			case 1:
				stateString = this.getString(R.string.waiting_effect);
				break;
			case 2:
				stateString = this.getString(R.string.waiting_effect);
				break;
			case 3:
				stateString = this.getString(R.string.stop_effect);
				break;
			case 4:
				stateString = this.getString(R.string.waiting_lose_effect);
				break;
			case 5:
				stateString = this.getString(R.string.stop_lose_effect);
				break;
			case 6:
				stateString = this.getString(R.string.logout_effect);
				break;
			case 7:
				stateString = this.getString(R.string.experience);
				break;
			case 8:
				stateString = this.getString(R.string.experience);
				break;
			case 10:
				stateString = this.getString(R.string.experience);
				break;
			default:
				break;
			}
			// Compares the resolved resource text with literals, so these checks depend on the
			// strings in the resources.
			if("体验".equals(stateString)){
				stateView.setText("状态："+"体验期，免费");
			}else{
				stateView.setText("状态："+stateString);
			}
			
			// The order button stays only for the normal or waiting labels, or for an empty label,
			// because every string ends with the empty string; an unknown code such as 9 keeps it.
			if(!"正常".endsWith(stateString) && !"待生效".equals(stateString)){
				confirmButton.setVisibility(View.GONE);
			}
		}


		// 未传入spName时先向服务器请求业务详情，否则直接用传入的数据显示
		if ("null".equals(spName) || spName == null) {
			// No spName means the details must be fetched: subscribe mode, with request 9 whose
			// reply fills the page.
			this.confirmButton.setBackgroundResource(R.drawable.order_but_onclick);		
				this.action = "1";

				ViewState viewState = new ViewState();
				viewState.setActivity(this);
				viewState.setIndex(9);
				HashMap params = new HashMap();
				params.put("accountid", HandheldContext.loginAccNbr);
				params.put("goodsId", goodsId);
				viewState.setParams(params);
				HandheldContext.addItem(viewState);
		} else {
			// spName given: unsubscribe mode, filled from the extras without a request.
			this.confirmButton.setBackgroundResource(R.drawable.unsubscribe_but_onclick); 
				this.action = "0";
				starLayout.setVisibility(View.VISIBLE); 
				valueAddImage.setImageResource(R.drawable.initialization);
				
				// The two fixed codes replace the goods name and fee with resource texts; for
				// every code, doType and valueAddId end up as connectorChannel and goodsCode, as
				// the lines after the branch set them.
				if("123101000000000000001".equals(goodsCode)){
					goodsName = getString(R.string.mobile_sec_pkage);
					doType = "CW";
					fee = getString(R.string.yi_yuan_everymoth);
					valueAddId = "123101000000000000001";
				}else if("123101000000000000002".equals(goodsCode)){
					goodsName = getString(R.string.mobile_sec_super_pkage);
					doType = "CW";
					fee = getString(R.string.san_yuan_everymoth);
					valueAddId = "123101000000000000002";
				}
				doType = connectorChannel;
				valueAddId = goodsCode;
				valueAddNameView.setText(goodsName);
				valueAddPriceView.setText("月基本费：" + fee);
				valueAddDescView.setText(spName);
				progressBar.setVisibility(View.GONE);
				
				// For one goods name matched literally, the order button is hidden and only cancel
				// remains; the 9 reply applies the same rule.
				if ("天翼阅读".equals(goodsName)) {
					confirmButton.setVisibility(View.GONE);
					cancelButton.setVisibility(View.VISIBLE);
				} else { 
					confirmButton.setVisibility(View.VISIBLE);
					cancelButton.setVisibility(View.VISIBLE);
				}
		}
	}

	@Override
	public final void dispatchHookEvent(Object... obj) {

		// Request 9 reply: obj[1] is a GoodsInfo.
		if ("9".equals(obj[0].toString())) {

			starLayout.setVisibility(View.VISIBLE); 
			GoodsInfo goodsInfo = (GoodsInfo) obj[1];
						
			// The image address is built from the goods image id with a _2.jpg suffix, and the
			// bitmap is downloaded here, before the texts are set.
			Bitmap b = CommonUtils.downloadBitmap("http://wap.portal.example:8006/img/valueAddedImage/" + goodsInfo.getImageId() + "_2.jpg");

			valueAddImage.setImageBitmap(b);
			valueAddNameView.setText(goodsInfo.getName());
			valueAddPriceView.setText("月基本费：" + goodsInfo.getPrice() + "元/月");
			valueAddDescView.setText(Html.fromHtml(goodsInfo.getDescription()));

			// These three values are what submitOrder and the mode check use next.
			doType = goodsInfo.getDoType();
			valueAddId = goodsInfo.getValueAddId();
			spName = goodsInfo.getSpName();
			progressBar.setVisibility(View.GONE);

			if ("天翼阅读".equals(goodsInfo.getName())) {
				confirmButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.VISIBLE);
			} else { 
				confirmButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.VISIBLE);
			}
		} else if ("10".equals(obj[0].toString())) {
			BusinessHandleResult bizResult = (BusinessHandleResult) obj[1];
			final AlertDialog.Builder builder = new AlertDialog.Builder(this); 
			// Result codes: F is a busy server, and its button only closes the dialog; 0 is
			// success; 1 and any other code are failures. Every dialog except the F one closes the
			// page from its button.
			if("F".equals(bizResult.getResultCode())){
				builder.setIcon(R.drawable.alert_dialog_icon);
				builder.setTitle("温馨提示：");
				builder.setMessage("服务器忙，请稍候再试。。。");
				builder.setPositiveButton(getString(R.string.ascertain),new onCancelListener());
				builder.show();
	            
			}else if("0".equals(bizResult.getResultCode())){
				builder.setIcon(R.drawable.alert_success_dialog_icon);
				builder.setTitle(getString(R.string.order_success));
				// The expire time arrives as yyyyMMddHHmmss and is reformatted with the pattern
				// from R.string.format_time; a missing value or the text null gives a plain
				// success message.
				SimpleDateFormat sdf_in = new SimpleDateFormat("yyyyMMddHHmmss");
				SimpleDateFormat sdf_out = new SimpleDateFormat(this.getString(R.string.format_time));
				String time = bizResult.getExpireTime();
				try {
					if (time == null || "".equals(time) || "null".equals(time)){
						builder.setMessage(this.getString(R.string.order_success));
					}else{
						time = sdf_out.format(sdf_in.parse(time));
						builder.setMessage(this.getString(R.string.order_success)
							 + this.getString(R.string.expire_time)
							 + time);
					}
					builder.setPositiveButton(getString(R.string.ascertain),new okCancelListener());
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show(); 
				}
				builder.show(); 
			}else if("1".equals(bizResult.getResultCode())){
				builder.setIcon(R.drawable.alert_dialog_icon);
				builder.setTitle("办理失败");
				builder.setMessage(getString(R.string.order_fail)+bizResult.getMessage());
				builder.setPositiveButton(getString(R.string.ascertain),new fal());
				builder.show();
				
			}else{
				builder.setIcon(R.drawable.alert_dialog_icon);
				builder.setTitle("办理失败");
				builder.setMessage(getString(R.string.order_fail)+bizResult.getMessage());
				builder.setPositiveButton(getString(R.string.ascertain),new otherFailListener());
				builder.show();				
			}		
			progressDialog4.dismiss();	
		}
	}
	
	/**
	 * otherFailListener, fal and okCancelListener each finish the activity; onCancelListener does
	 * nothing, so that dialog just closes.
	 */
	public class otherFailListener implements DialogInterface.OnClickListener{

		public void onClick(DialogInterface dialog, int arg1) {
			OrderValueAddOfMessActivity.this.finish();
			
		}
	}
	public class fal implements DialogInterface.OnClickListener{

		public void onClick(DialogInterface dialog, int arg1) {
			OrderValueAddOfMessActivity.this.finish();
			
		}
	}
	
	public class okCancelListener implements DialogInterface.OnClickListener{
		public void onClick(DialogInterface dialog, int which) {
			OrderValueAddOfMessActivity.this.finish();
		}
	}
	public class onCancelListener implements DialogInterface.OnClickListener{
		public void onClick(DialogInterface dialog, int which) {
			
		}
	}
	/**
	 * Rebuilds the value-added list under valueadd_list, stores it in tab slot 5, swaps it into
	 * the container, and destroys the activity kept as valueadd_message.
	 */
	@Override
	protected final void onBackClicked() {
		// 回到列表
		Intent valueAddListIntent = new Intent(this, ValueAddListActivity.class);
		View valueAddView = frameActivity.activityManager.startActivity(
				"valueadd_list", valueAddListIntent).getDecorView();

		frameActivity.tabActivityIds[5] = "valueadd_list";
		frameActivity.tabIntents[5] = valueAddListIntent;

		frameActivity.currentView.startAnimation(SlideAnimations
				.getSlideInRight());
		valueAddView.startAnimation(SlideAnimations.getSlideInLeft());

		frameActivity.containerLayout.removeAllViews();

		frameActivity.containerLayout.addView(valueAddView);
		frameActivity.currentView = valueAddView;

		frameActivity.activityManager.destroyActivity(
				"valueadd_message", true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back event returns to the list; returning true stops further handling of
		// the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
				onBackClicked();
				return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
