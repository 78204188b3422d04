/*
 * Shows the "my services" list and hosts the service screens it opens inside the frame activity's
 * container. onCreate loads the titles array, buildImageList pairs each title with an icon, and
 * item clicks go to ServiceItemClickListener. For the credit service, showProgress2 puts up a
 * non-cancelable spinner; later dispatchHookEvent with event number 20120626 loads
 * CreditServiceActivity into the container, or onHookEvent reports failure. The private state
 * string records whether the current spinner was already dismissed, while creditState and
 * amountList are static and shared with other classes.
 */
package com.cn.dorvebex.ui.myserver;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.adapter.SecondPageAdapter;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.ui.myserver.below.CreditServiceActivity;
import com.cn.dorvebex.util.SlideAnimations;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的服务界面
 */
public class MyServerActivity extends SecondePageParentActivity
{
	
	
	//标识是否已经创建了信用额度服务,默认为“Not”
	public static String creditState="Not";
	//保存获取的信用额度值
	public static List amountList;
	/**
	 * Created only by showProgress2, so onHookEvent and dispatchHookEvent assume it has been
	 * called first.
	 */
	private ProgressDialog progressDialog16;
	//标识对话框是否已销毁,‘not’表示未销毁,‘yes’表示已销毁,不用再次销毁
	private String state="not";
	
	private String[] titles = null;

	/**
	 * Indexed in step with titles, so it needs at least as many entries; its order matches the
	 * positions handled in ServiceItemClickListener.
	 */
	private int[] icons = { R.drawable.remind_cost_icon_big,
			R.drawable.cross_upcard_icon, R.drawable.credit_icon,R.drawable.know};
	
	@Override
	/*
	 * 服务失败回调
	 */
	public void onHookEvent()
	{
		//取消加载信息对话框
		progressDialog16.dismiss();
		//提示网络失败
		Toast.makeText(MyServerActivity.this, "系统繁忙，请稍后再试......", Toast.LENGTH_LONG).show();
	}
	

	/**
	 * 视图切换
	 * 
	 * @param fromView
	 *            .出去效果的视图
	 * @param currentView
	 *            当前视图(淡入)
	 */
	public void switchView(View fromView, View currentView)// 切换视图方法
	{
		//淡出效果
		fromView.startAnimation(SlideAnimations.getSlideOutLeft());
		currentView.startAnimation(SlideAnimations.getSlideOutRight());
		// The container holds one screen at a time, and currentView is recorded so the next switch
		// knows which view to animate out.
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(currentView);
		frameActivity.currentView = currentView;
	}
	
	
	/**
	 * object[0] is the event number as text and, for a first-time credit load, object[1] must be a
	 * List of Maps whose first entry holds the reply fields.
	 */
	@Override
	/**
	 *信用额度事件触发后的执行事件
	 */
	public void dispatchHookEvent(Object... object)
	{
		//事件编号为20120626时处理信用额度事件
		if((Integer.parseInt(object[0].toString()))==20120626){
			
			//表示已经创建过该服务
			if(creditState.equals("yes")){
				//启动信用额度服务的类
				Intent intent = new Intent(this,CreditServiceActivity.class);
				
				// In the already-created branch no extras are attached, so the credit screen gets
				// no level, key or type.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				@SuppressWarnings("deprecation")
				View view = frameActivity.activityManager.startActivity("credit_service", intent).getDecorView();
				frameActivity.tabActivityIds[0] = "credit_service";
				frameActivity.tabIntents[0] = intent;
				switchView(frameActivity.currentView, view);
				//判断对话框是否被销毁了
				if(state.equals("not"))
				{
					//销毁进度对话框
					progressDialog16.dismiss();
					state = "yes";
				}
			}//未创建该服务
			else{
				List<Map> clist = new ArrayList();
				//取得返回值集合
				clist = (List<Map>)object[1];
				// A type of "0" means the first map carries level, levelName, nowAmout, amout and
				// key; any other type carries erroMessage instead.
				Bundle bundle = new Bundle();
				
				//获取Map对象里的值
				String type = clist.get(0).get("type").toString();
				//类型为0时读取额度信息,否则读取出错信息
				if(type.equals("0"))
				{
					//获取‘level’参数
					String level = clist.get(0).get("level").toString();
					//获取'levelName'参数
					String levelName = clist.get(0).get("levelName").toString();
					//获取'nowAmout'参数
					int nowAmout = Integer.parseInt(clist.get(0).get("nowAmout").toString()) / 100;
					//得到信用额度列表值
					amountList = (List)clist.get(0).get("amout");
					//获取'key'参数
					String key = clist.get(0).get("key").toString();
					// nowAmout was integer-divided by 100 above, so a reply value of 12345 is
					// stored as 123.
					bundle.putString("level", level);
					bundle.putString("levelName", levelName);
					bundle.putInt("nowAmout", nowAmout);
					bundle.putString("key", key);
				}
				else
				{ 
					//出错信息
				    String erro = clist.get(0).get("erroMessage").toString();
					bundle.putString("erro", erro);
				}
			    try{
			    	//启动信用额度服务
					Intent intent = new Intent(this,CreditServiceActivity.class);
					bundle.putString("type", type);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					//获取启动界面的视图
					@SuppressWarnings("deprecation")
					View view = frameActivity.activityManager.startActivity("credit_service", intent).getDecorView();
					frameActivity.tabActivityIds[0] = "credit_service";
					frameActivity.tabIntents[0] = intent;
					switchView(frameActivity.currentView, view);
					if(state.equals("not"))
					{
						//销毁进度对话框
						progressDialog16.dismiss();
						state = "yes";
					}
				}
				catch (Exception e)
				{
					// The busy toast appears only if the spinner was still showing; otherwise the
					// failure passes silently.
					System.gc();
					//捕获异常时判断是否已经销毁进度对话框，没有销毁则销毁后再提示系统繁忙
					if(state.equals("not"))
					{
						progressDialog16.dismiss();
						state="yes";
						Toast.makeText(MyServerActivity.this, "系统繁忙，请稍后再试。", Toast.LENGTH_LONG).show();
					}
					
				}
			}
		}		
	}
	
	
	
	/**
	 * 返回按钮事件
	 */    
	@Override
	protected void onBackClicked()
	{
		Intent intent = new Intent();
		intent.setClass(MyServerActivity.this, IndexActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
		// dispatchDestroy(true) destroys the embedded activities held by the frame's activity
		// manager after moving to the index screen.
		frameActivity.activityManager.dispatchDestroy(true);

	}


	/*
	 * 获取初始化对话框提示信息
	 */
	public void showProgress2(String title, String message)
	{
		// The parent activity is used as the dialog's context because this screen runs embedded in
		// the frame.
		progressDialog16 = new ProgressDialog(this.getParent());
		progressDialog16.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog16.setTitle(title);
		progressDialog16.setMessage(message);
		// Not cancelable, so it stays up until onHookEvent or dispatchHookEvent dismisses it.
		progressDialog16.setCancelable(false);
		state = "not";
		progressDialog16.show();

	}


	
	@Override
	public List buildImageList()
	{
		 //设置列表项目          
        List list = new ArrayList();       
        // One map per title under the keys "imageView" and "title"; titles must be loaded before
        // this runs.
        for(int i = 0; i < titles.length; i++)       
        {      
            Map map = new HashMap();       
            map.put("imageView", icons[i]);       
            map.put("title", titles[i]);       
            list.add(map);       
        } 
        return list;
	}
	
	
	
	private AdapterView.OnItemClickListener itemClickListener = new ServiceItemClickListener(this); 



	
	
	//我的服务界面oncreate方法
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		
		MobclickAgent.onError(this);
		
		//设置界面layout
		setContentView(R.layout.second_page); 
		//获取我的服务数据元素
		titles  = this.getResources().getStringArray(R.array.my_server);
		//初始化列表
		ListView listview =(ListView) findViewById(R.id.list_secondeId);
		// buildImageList reads titles, so it must come after the getStringArray call above.
		listview.setAdapter(new SecondPageAdapter(buildImageList(),this)); 
		//列表项目点击事件
		listview.setOnItemClickListener(itemClickListener);
		super.setupHeader("", R.drawable.myservericon2);
		
	}


	/**
	 * 返回键响应事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Only the first key-down of a held back key navigates; repeats go to the superclass, and
		// the handled press returns true.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
		{
			onBackClicked();
		} 
		else 
		{
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * 友盟统计 暂停方法
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this,"MyServerActivity");
	}

	/**
	 * 友盟统计 继续方法
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this,"MyServerActivity");
	}

}
