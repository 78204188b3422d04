/*
 * Shows the business menu as a list that pairs the R.array.businessIndex titles with a fixed icon
 * table, and prepares one launch Intent per menu row in onCreate. Row taps go to
 * BusinessItemClickListener, which uses those Intents and switchView to swap the frame activity's
 * container content. Back, from the header or the hardware key, returns to IndexActivity and
 * destroys the embedded activities. onResume and onPause report the screen to MobclickAgent as a
 * paired begin and end event.
 */
package com.cn.dorvebex.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.adapter.SecondPageAdapter;
import com.cn.dorvebex.util.SlideAnimations;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.business.below.ChoiceNumActivity;
import com.cn.dorvebex.ui.business.below.OptionalPackageActivitySecond;
import com.cn.dorvebex.ui.business.below.OrderElectronicBillingListActivity;
import com.cn.dorvebex.ui.business.below.QueryChoiceNumActivity;
import com.cn.dorvebex.ui.business.below.UnsubscribeValueAddActivity;
import com.cn.dorvebex.ui.business.below.ValueAddListActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.userinfo.ProgramContralListActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务办理
 */
public class BusinessListActivity extends SecondePageParentActivity {

	private String[] titles = null;
	/**
	 * The entries are read by the same index as the titles from R.array.businessIndex, and that
	 * order must match the case numbers in BusinessItemClickListener. With 8 entries, a titles
	 * array longer than 8 makes buildImageList throw ArrayIndexOutOfBoundsException.
	 */
	private int[] icons = new int[] { R.drawable.zhuan_shu_liuliang_bao, 
			R.drawable.zhengzhiyewudinggou, 
			R.drawable.jichuyewubanli,
			R.drawable.kexuanhaodingzhi, 
			R.drawable.dianzizhangdandingzhi,
			R.drawable.yuyuexuanhao,
			R.drawable.xuanhaojiluchaxun,
			R.drawable.tuidingzengzhiyewu};

	public View[] views = new View[6];
	public String[] tabTags = new String[6];
	public Intent[] tabIntents = new Intent[6];
	
	/**
	 * Created when the fields are initialised, holding a reference to this activity; it reads the
	 * Intent fields below, which stay null until onCreate assigns them.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new BusinessItemClickListener(this);

	Intent valueAddIntent;
	Intent unsubscribeIntent;
	Intent processControlIntent;
	Intent optionalPackageIntent;
	Intent choiceNumIntent;
	Intent queryChoiceNumIntent;
	Intent billingIntent;
	Intent bagIntent;
	
	/**
	 * Animates v, the outgoing view, and v1, the incoming one, then replaces every child of
	 * frameActivity.containerLayout with v1. It records v1 as currentView, so the next switch
	 * animates v1 out.
	 */
	public void switchView(View v, View v1) {
		v.startAnimation(SlideAnimations.getSlideOutLeft());
		v1.startAnimation(SlideAnimations.getSlideOutRight());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(v1);
		frameActivity.currentView = v1;
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The event name matches the one begun in onResume, so each visible period is reported as
		// one timed event.
		MobclickAgent.onEventEnd(this, "BusinessListActivity");
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, "BusinessListActivity");
	}
	@Override
	public void dispatchHookEvent(Object... params) {
		int index = (Integer) params[0];
	}

	@Override
	protected void onBackClicked() {
		Intent intent = new Intent();
		intent.setClass(this, IndexActivity.class);
		this.startActivity(intent);
		this.finish();
		overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
		// After starting IndexActivity and finishing, the embedded activities held by the frame's
		// activity manager are also destroyed through dispatchDestroy(true).
		frameActivity.activityManager.dispatchDestroy(true);
	}

	/**
	 * Pairs each title with the icon at the same index under the keys "imageView" and "title",
	 * giving the row maps passed to SecondPageAdapter. titles must already be loaded, as onCreate
	 * does before calling it.
	 */
	@Override
	public List buildImageList() {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		int length = titles.length;
		for (int i = 0; i < length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("imageView", icons[i]);
			map.put("title", titles[i]);
			result.add(map);
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.second_page);
		// Loaded before buildImageList runs on the next lines, since that method reads
		// titles.length.
		titles = getResources().getStringArray(R.array.businessIndex);
		ListView listView = (ListView) findViewById(R.id.list_secondeId);
		SecondPageAdapter adapter = new SecondPageAdapter(buildImageList(),
				BusinessListActivity.this);
		listView.setAdapter(adapter);
		//点击的哪个项目在哪进行定义
		listView.setOnItemClickListener(itemClickListener);
		super.setupHeader("", R.drawable.business_head_);
		
		//活动包专属流量包Intent 
		bagIntent = new Intent(this, OptionalPackageActivitySecond.class);
		// The isHuoDongBag extra is what separates this Intent from optionalPackageIntent, which
		// targets the same OptionalPackageActivitySecond class.
		bagIntent.putExtra("isHuoDongBag", true);
		bagIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		//增值业务受理
		valueAddIntent = new Intent(this, ValueAddListActivity.class);
		valueAddIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// 退订增值业务
		unsubscribeIntent = new Intent(this, UnsubscribeValueAddActivity.class);
		unsubscribeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 清空
		// 应用程序控制管理
		processControlIntent = new Intent(this,ProgramContralListActivity.class);
		processControlIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// 可选包管理Intent
		optionalPackageIntent = new Intent(this, OptionalPackageActivitySecond.class);
		optionalPackageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// 可选号码预约Intent
		choiceNumIntent = new Intent(this, ChoiceNumActivity.class);
		choiceNumIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// 查询选号记录
		queryChoiceNumIntent = new Intent(this, QueryChoiceNumActivity.class);
		queryChoiceNumIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// 订购电子账单
		billingIntent = new Intent(this,OrderElectronicBillingListActivity.class);
		billingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled; repeats from a held key go to the default
		// handling, so onBackClicked runs once per press.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			onBackClicked();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
