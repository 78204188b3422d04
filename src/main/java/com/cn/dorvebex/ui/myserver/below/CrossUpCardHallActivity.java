/*
 * Shows the details of one service hall chosen on the cross-area card page. The hall comes from
 * the intent's serialized NameValuePair2 and the area from a string extra. Channel, hours and
 * phone are fixed texts, and the scope field is hidden. Going back restarts CrossUpCardActivity as
 * "cross_upcard" in the frame's slot 0, then destroys this page as "cross_upcardhall".
 */
package com.cn.dorvebex.ui.myserver.below;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.util.NameValuePair2;
import com.cn.dorvebex.util.SlideAnimations;

/**
 * 补卡营业厅举例界面
 */
public class CrossUpCardHallActivity extends SecondePageParentActivity {
	
	private NameValuePair2 busInfo ;//业务营业厅列表传过来的对象
	private TextView areaText;//营业厅所在地
	private TextView nameText;//营业厅名称
	private TextView channelText;//营业厅渠道
	private TextView addressText;//营业厅地址
	private TextView timeText;//营业厅营业时间
	private TextView phoneText;//营业厅联系电话
	private TextView scopeText;//营业厅业务范围	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cross_up_card_hall);
		super.setupSecondaryHeader("跨区补卡", R.drawable.cross_upcard_title);
		// "busI" must hold the NameValuePair2 that CrossUpCardActivity put in. Its value is shown
		// as the hall name and its key as the address.
		busInfo = (NameValuePair2) this.getIntent().getExtras().getSerializable("busI");
		areaText = (TextView)findViewById(R.id.tv_cross_area);
		nameText = (TextView)findViewById(R.id.tv_cross_name);
		channelText = (TextView)findViewById(R.id.tv_cross_qudao);
		addressText = (TextView)findViewById(R.id.tv_cross_add);
		timeText = (TextView)findViewById(R.id.tv_cross_ytime);
		phoneText = (TextView)findViewById(R.id.tv_cross_tel);
		scopeText = (TextView)findViewById(R.id.tv_cross_yewufanwei);
		String name = busInfo.getValue();//营业厅名称
		String address = busInfo.getKey();//营业厅地址
		String area = this.getIntent().getExtras().getString("area");//营业厅所在地
		// These three texts are the same for every hall; only area, name and address come from the
		// intent.
		String channel = "社区营业厅";//渠道
		String time = "周一至周日全天";//时间
		String phone = "10000";//电话
		//营业范围=无
		areaText.setText(area);
		nameText.setText(name);
		channelText.setText(channel);
		addressText.setText(address);
		timeText.setText(time);
		phoneText.setText(phone);
		// Hidden because this page shows no business scope.
		scopeText.setVisibility(View.GONE);
		
	}

	@Override
	protected final void onBackClicked() {
		// Uses the id "cross_upcard", the same id CrossUpCardActivity destroys itself under. Slot
		// 0 then points back at that page before this one is destroyed.
		Intent intent = new Intent(this,CrossUpCardActivity.class);
		LocalActivityManager lam = frameActivity.activityManager;
		Window w = lam.startActivity("cross_upcard", intent);
		View view = w.getDecorView();
		frameActivity.tabActivityIds[0] = "cross_upcard";
		frameActivity.tabIntents[0] = intent;
		frameActivity.currentView.startAnimation(SlideAnimations.getSlideInRight());
		view.startAnimation(SlideAnimations.getSlideInLeft());
		
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(view);
		frameActivity.currentView = view;
		/**
		 * 销毁该Activity
		 */
		frameActivity.activityManager.destroyActivity("cross_upcardhall", true);
	}
	  
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag ;
        // Only the first back-key event is consumed; repeats fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
        	onBackClicked();
        	flag = true;
		}else{
			flag =  super.onKeyDown(keyCode, event);
		}
		return flag;
	}	
}
