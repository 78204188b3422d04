/*
 * Shows the reservation form for a number picked in ChoiceNumActivity. It reads the phone,
 * cityName and pcityCode extras, pre-fills the ID field, the phone field and the agreement box
 * from optional extras, and wires cancel to the back path. Back, from the cancel image or the
 * hardware key, starts ChoiceNumActivity again under the choiceNum_list tag and swaps its view
 * into the frame's container. The agreement box and the next-step image are handled by
 * AgreementClickListener and ChoiceNumOrderSubmitListener, which receive this activity.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.util.SlideAnimations;

/**
 * 填写预约信息
 */
public class ChoiceNumOrderActivity extends SecondePageParentActivity {
	EditText personIdEdit;
	EditText tellNumEdit;
	WebView webView;
	String phone;
	String cityName;
	String cityCode;
	Intent submitOrderIntent;

	private ImageView cancelButton;
	private ImageView nextStepButton;
	CheckBox agreementCheckBox; // 是否勾选同意协议

	public void switchView(View v, View v1) {
		v.startAnimation(SlideAnimations.getSlideOutLeft());
		v1.startAnimation(SlideAnimations.getSlideOutRight());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(v1);
		frameActivity.currentView = v1;
	}

	@Override
	protected void onBackClicked() {
		Intent targetIntent = new Intent(ChoiceNumOrderActivity.this,ChoiceNumActivity.class);
		// The outgoing view is taken from frameActivity.currentView before the swap, and the new
		// view becomes currentView afterwards. The Intent carries no returnMain extra, so back
		// from that list goes to the business list.
		View to2 = frameActivity.currentView;
		Window w = frameActivity.activityManager.startActivity(
				"choiceNum_list",
				targetIntent);
		View to1 = w.getDecorView();
		to2.startAnimation(SlideAnimations.getSlideInRight());
		to1.startAnimation(SlideAnimations.getSlideInLeft());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(to1);
		frameActivity.currentView = to1;
	}

	public View.OnClickListener cancelClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			onBackClicked();
		}
	};

	/**
	 * 确认勾选
	 */
	public View.OnClickListener agreementClickListener = new AgreementClickListener(this);

	/**
	 * 下一步
	 */
	public View.OnClickListener nextStepClickListener = new ChoiceNumOrderSubmitListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choicenum_writeorder);
		super.setupSecondaryHeader("预约选号", R.drawable.xuanhao);
		// Keeps the keyboard hidden when the screen opens, even though the form has edit fields.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		submitOrderIntent = new Intent(this, ChoiceNumSubmitOrderActivity.class);
		submitOrderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Intent intent = getIntent();

		// getExtras() must be non-null: this screen expects to be started with the Bundle that
		// ChoiceNumActivity attaches.
		this.phone = intent.getExtras().getString("phone");
		this.cityName = intent.getExtras().getString("cityName");
		this.cityCode = intent.getExtras().getString("pcityCode");

		this.personIdEdit = (EditText) findViewById(R.id.personId);
		this.tellNumEdit = (EditText) findViewById(R.id.tell_num);
		this.agreementCheckBox = (CheckBox) findViewById(R.id.agreement_checkBox);
		this.agreementCheckBox.setOnClickListener(agreementClickListener);
		if (!"".equals(intent.getExtras().getString("personId"))
				|| intent.getExtras().getString("personId") != null) {
			this.personIdEdit.setText(intent.getExtras().getString("personId"));
		}
		if (!"".equals(intent.getExtras().getString("tell_num"))
				|| intent.getExtras().getString("tell_num") != null) {
			this.tellNumEdit.setText(intent.getExtras().getString("tell_num"));
		}

		// The agreement box is ticked only when the check extra is exactly "1"; any other value,
		// or a missing extra, leaves it as the layout sets it.
		if ((intent.getExtras().getString("check") != null)
				&& ("1".equals(intent.getExtras().getString("check")))) {
			this.agreementCheckBox.setChecked(true);
		}

		// This runs after the tell_num extra is applied, so the field always ends up showing
		// HandheldContext.loginAccNbr.
		this.tellNumEdit.setText(HandheldContext.loginAccNbr);
		this.cancelButton = ((ImageView) findViewById(R.id.cancel));
		this.cancelButton.setOnClickListener(this.cancelClickListener);
		this.nextStepButton = ((ImageView) findViewById(R.id.next_step));
		this.nextStepButton.setOnClickListener(this.nextStepClickListener);
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

			onBackClicked();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
