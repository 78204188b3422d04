/*
 * Shows a paged list of value-added service products inside the shared tab frame. onCreate builds
 * the list with a loading footer and queues a page request on HandheldContext. The reply comes
 * back through dispatchHookEvent, which copies each row into items, starts an icon-load task per
 * row and refreshes the adapter. Tapping a row passes that row's fields to the order detail screen
 * in tab slot 5, and back either starts the home screen or returns to the business list, depending
 * on the returnMain extra.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.business.BusinessListActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.util.SlideAnimations;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 增值业务列表
 * */
public class ValueAddListActivity extends SecondePageParentActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {	
	/**
	 * Adapter over items; rows added in dispatchHookEvent only appear after notifyDataSetChanged.
	 */
	ValueAddListAdapter adapter;		
	/**
	 * Set true when the request is queued in onCreate and cleared only after a non-empty reply, so
	 * an empty reply leaves it true.
	 */
	private boolean loading;
	//数据是否已加载
	private boolean dataLoaded;
	/**
	 * Starts true and becomes false once a reply holds fewer rows than the page size of 10.
	 */
	private boolean hasMore = true;
	//是否显示返回主页
	private boolean returnMain;
	
	

	
	/**
	 * Rows shared with ValueAddListAdapter. Each row is a map with the keys name, id, goodsCode,
	 * trait, isOrder, spName, fee, state and connector_Channel, and a row's list index is also the
	 * key used for its icon load.
	 */
	List items = new ArrayList();
	private ListView listView;
	private LinearLayout footerLayout;
	private TextView errorText;
	/**
	 * Incremented before each request, so the first request asks for page 1.
	 */
	private int page = 0;//页码
	private Integer pageCount=0;//总页数
	private String orderMsg="";
	/**
	 * Sent unchanged as the isCall request parameter.
	 */
	private String isCall="true";
	private Intent orderIntent;
	private final LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	private final LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	/**
	 * Holds only the most recently started icon task, because each new row replaces it.
	 */
	private AsyncTask task;
	@Override
	public final void onHookEvent(){
		super.onHookEvent();
	}
	
	/**
	 * Reply rows arrive as the second packet element (index 1), a List of HashMaps keyed by
	 * strings; element 0 is not read here. A non-empty list hides the footer and the error text
	 * and appends the rows. An empty list puts a busy message into errorText and hides the footer.
	 */
	@Override
	public final void dispatchHookEvent(final Object...dataPackets){
		
		List dataPacket = (List)dataPackets[1];
		
		if (dataPacket.size() != 0) {
			//清除footerlayout
			footerLayout.setVisibility(View.GONE);
			//清除错误信息
			errorText.setVisibility(View.GONE);
			//不足一页，没有更多数据
			if (dataPacket.size() < 10) {
				// A short page, for example 7 rows against a page size of 10, marks the last page.
				hasMore = false;
				//清除footerlayout
				footerLayout.setVisibility(View.GONE);
			}
			for (int i = 0; i < dataPacket.size(); i++) {	
				// Each row gets its own one-entry map from its position in items to its goodsId,
				// so each icon task receives exactly one position and id.
				HashMap icoImage = new HashMap();
				Map item = new HashMap();				
				//获取总页数
				String totalCount=(String)((HashMap)dataPacket.get(i)).get("pageCount");
				if(!"".equals(totalCount) && null!= totalCount && "null".equals(pageCount)){
					pageCount=Integer.parseInt(totalCount);
				}				
				//获取显示信息string
				((HashMap)dataPacket.get(i)).get("goodsName");
				item.put("name", ((HashMap)dataPacket.get(i)).get("goodsName"));
				item.put("id", ((HashMap)dataPacket.get(i)).get("goodsId"));
				//增加商品代码
				item.put("goodsCode",((HashMap)dataPacket.get(i)).get("goodsCode"));
				
				item.put("trait", ((HashMap)dataPacket.get(i)).get("trait"));
				item.put("isOrder",((HashMap)dataPacket.get(i)).get("isOrder"));
				item.put("spName", ((HashMap)dataPacket.get(i)).get("spName"));
				item.put("fee", ((HashMap)dataPacket.get(i)).get("fee"));
				item.put("state", ((HashMap)dataPacket.get(i)).get("state"));
				item.put("connector_Channel",((HashMap)dataPacket.get(i)).get("connector_Channel"));
				items.add(item);
				
				// items.size() - 1 is this row's index right after the add; for example, with 10
				// rows already shown, the first new row gets key 10.
				icoImage.put(items.size() - 1, ((HashMap)dataPacket.get(i)).get("goodsId"));
				
				// If one icon task fails to start, the error is printed and the loop goes on to
				// the next row.
				try {
					task = new ValueAddIconLoadTask(ValueAddListActivity.this).execute(new HashMap[]{icoImage});
				} catch (Exception e) {	
					e.printStackTrace();
				}
				// Rows become clickable in onItemClick once at least one row has been added.
				dataLoaded = true;
			}
			//设置新数据
			adapter.notifyDataSetChanged();
			loading = false;
		} else {
			//显示错误信息
			errorText.setText("服务器忙，稍后再试！");
			footerLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * With returnMain set, it starts IndexActivity and finishes this activity. Otherwise it starts
	 * BusinessListActivity in the frame under the id business and records it in tab slot 5. It
	 * then slides the old view right and the new one in from the left, replaces the container's
	 * content, and destroys this screen's valueadd_list entry.
	 */
	@Override
	protected final void onBackClicked(){
		if (returnMain) {
			startActivity(new Intent(ValueAddListActivity.this, IndexActivity.class));
			finish();
		} else {					
			Intent listIntent = new Intent(ValueAddListActivity.this,
					BusinessListActivity.class);
			View view = frameActivity.activityManager.startActivity(
					"business", listIntent)
					.getDecorView();
			
			// 将当前显示内容放入tagNames和intents中
			frameActivity.tabActivityIds[5] = "business";
			frameActivity.tabIntents[5] = listIntent;
			frameActivity.currentView
			.startAnimation(SlideAnimations.getSlideInRight());
			view.startAnimation(SlideAnimations.getSlideInLeft());
			frameActivity.containerLayout.removeAllViews();
			frameActivity.containerLayout.addView(view);
			frameActivity.currentView = view;
			frameActivity.activityManager.destroyActivity(
					"valueadd_list", true);
		}		
	}	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("*****", "before super.onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.valueaddlist);
		// Defaults to false when the extra is absent, which sends back navigation to the business
		// list.
		this.returnMain = getIntent().getBooleanExtra("returnMain", false);
		Log.i("*****", "after setContentView");
		listView = (ListView) findViewById(R.id.valueaddList);
		super.setupSecondaryHeader("增值业务列表", R.drawable.zengzhiyewu);
		errorText=(TextView)findViewById(R.id.isbuiess);
		// One intent is reused for every row click; CLEAR_TOP is set once here, and each click
		// overwrites the extras.
		orderIntent = new Intent(this, OrderValueAddOfMessActivity.class);
		orderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 初始化footerLayout
		footerLayout = new LinearLayout(this);
		// The footer is a spinner plus a loading label shown below the rows until
		// dispatchHookEvent hides it.
		footerLayout.setMinimumHeight(60);
		footerLayout.setGravity(Gravity.CENTER);
		footerLayout.setOrientation(LinearLayout.HORIZONTAL);
		// 添加进度条
		ProgressBar progressBar = new ProgressBar(this);
		// 设置进度条的padding
		progressBar.setPadding(0, 0, 15, 0);
		footerLayout.addView(progressBar, barParams);
		// 添加文字说明
		TextView loadingTitle = new TextView(this);
		loadingTitle.setText("加载中...");
		footerLayout.addView(loadingTitle, textParams);
		// 设置footerLayout
		listView.addFooterView(footerLayout);
		// The footer is added before setAdapter, which older ListView versions require for
		// addFooterView to work.
		adapter = new ValueAddListAdapter(this, items);		
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		// Rows stay unclickable until the first non-empty reply arrives.
		dataLoaded = false;
		loading = true;	
		// page goes from 0 to 1 here, so currentPage is sent as "1".
		page=page+1;
		ViewState viewState=new ViewState();
		viewState.setActivity(ValueAddListActivity.this);
		// Index 8 selects the request run by the shared context; its reply arrives through
		// dispatchHookEvent.
		viewState.setIndex(8);
		HashMap<String, String> param=new HashMap<String, String>();
		// The login account number is sent as both accountid and accNbr.
		param.put("accountid", HandheldContext.loginAccNbr);
		param.put("accNbr", HandheldContext.loginAccNbr);
		// Must stay equal to the 10 checked in dispatchHookEvent, or the last page is detected wrongly.
		param.put("pageSize", "10");
		param.put("fuzzyStr","");
		param.put("doType","TYPE1");
		param.put("currentPage", Integer.toString(page));
		param.put("orderMsg", orderMsg);
		param.put("isCall", isCall);		
		viewState.setParams(param);
		HandheldContext.addItem(viewState);				
		MobclickAgent.onError(this);		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {	

	}
	
	
	/**
	 * ListView item click
	 * */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (dataLoaded) {
			try {
				//获取套餐ID，
				String goodsId=((Map)items.get(position)).get("id").toString();
				orderIntent.putExtra("goodsId",goodsId);
				orderIntent.putExtra("fee",((Map)items.get(position)).get("fee").toString());
				orderIntent.putExtra("spName",((Map)items.get(position)).get("spName").toString());
				orderIntent.putExtra("goodsName",((Map)items.get(position)).get("name").toString());
				//调入订购页面穿被goodCode.
				orderIntent.putExtra("goodsCode",((Map)items.get(position)).get("goodsCode").toString());
				orderIntent.putExtra("connector_Channel",((Map)items.get(position)).get("connector_Channel").toString());
				//把状态传过去
				orderIntent.putExtra("state", ((Map)items.get(position)).get("state").toString());
				
				View view1 = frameActivity.activityManager.startActivity("valueadd_message", orderIntent).getDecorView();
				// 将当前显示内容放入tagNames和intents中
				frameActivity.tabActivityIds[5] = "valueadd_list";
				frameActivity.tabIntents[5] = orderIntent;
				frameActivity.currentView.startAnimation(SlideAnimations.getSlideOutLeft());
				view1.startAnimation(SlideAnimations.getSlideOutRight());
				frameActivity.containerLayout.removeAllViews();
				frameActivity.containerLayout.addView(view1);
				frameActivity.currentView = view1;
			} catch (Exception e) {				
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 返回处理
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Only the first back event (repeat count 0) is consumed and routed to onBackClicked;
		// held-key repeats and all other keys go to the superclass.
		boolean result = false;
		//当前页面是返回按钮，即可以退出页面
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackClicked();//调用onBackClicked 返回页面
			result = true;
		} else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/**
	 * Ends the analytics session and the timed event that onResume began, using the same event
	 * name.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "ValueAddListActivity");
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, "ValueAddListActivity");
	}
}
