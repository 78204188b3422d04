/*
 * Routes a tap on the services list by position. Positions 0 and 1 start RemindCostActivity or
 * CrossUpCardActivity through the frame's activity manager, record it in tab slot 0 and switch the
 * container to its view; a failure shows a toast. Position 2, when a network is present, shows the
 * spinner and adds a ViewState to HandheldContext whose index matches the event number
 * MyServerActivity.dispatchHookEvent checks. Position 3 opens LaskActivity only when user info is
 * already loaded, otherwise it starts IntegralLoadTask.
 */
package com.cn.dorvebex.ui.myserver;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.ui.know.LaskActivity;
import com.cn.dorvebex.ui.myserver.below.CrossUpCardActivity;
import com.cn.dorvebex.ui.myserver.below.RemindCostActivity;
import com.cn.dorvebex.util.CommonUtils;

final class ServiceItemClickListener implements AdapterView.OnItemClickListener
{
	final MyServerActivity activity;
	ServiceItemClickListener(MyServerActivity activity)
	{
		this.activity = activity;
	}
	public final void onItemClick(AdapterView<?> adapterView, View view1, int positon, long id)
	{
		switch(positon)
		{
			case 0 :
				try
				{
					Intent intent = new Intent(this.activity, RemindCostActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					
					// The screen is registered under the id "remind_cost_activity", and its
					// window's decor view is what gets shown in the container.
					@SuppressWarnings("deprecation")
					View view = this.activity.frameActivity.activityManager.startActivity("remind_cost_activity", intent).getDecorView();
					this.activity.frameActivity.tabActivityIds[0] = "remind_cost_activity";
					this.activity.frameActivity.tabIntents[0] = new Intent(this.activity, RemindCostActivity.class);
					//切换视图
					this.activity.switchView(this.activity.frameActivity.currentView, view);
					System.gc();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// Failures here show the app's memory message rather than the busy message
					// used by case 1.
					Toast.makeText(this.activity.frameActivity, this.activity.getString(R.string.memory), Toast.LENGTH_LONG).show();
				}
	        break;
			case 1 :
				try
				{
					//切换至跨行制卡界面，首先启动跨行制卡的类
					Intent intent1 = new Intent(this.activity, CrossUpCardActivity.class);
					intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        //获取跨行制卡界面的视图
					@SuppressWarnings("deprecation")
					View view = this.activity.frameActivity.activityManager.startActivity("cross_upcard", intent1).getDecorView();
					this.activity.frameActivity.tabActivityIds[0] = "cross_upcard";
					//设置其为视图管理器的某一个模块
					this.activity.frameActivity.tabIntents[0] = intent1;
					//让TAB界面中的View视图切换到跨行制卡功能界面的View视图
					this.activity.switchView(this.activity.frameActivity.currentView, view);
				}
			    catch (Exception e)
			    {
				    System.gc();
			    	Toast.makeText(this.activity, "系统繁忙，请稍后再试。", Toast.LENGTH_LONG).show();
			    }
				break;
				case 2 : 
					//判断网络是否存在及链接
			        if (CommonUtils.isNetworkConnected(this.activity)){
						
			        	//显示加载对话框并获取信用额度
						this.activity.showProgress2("加载信息", "正在加载，请稍等........");
						ViewState viewState = new ViewState();
						// This number must match the one MyServerActivity.dispatchHookEvent
						// compares against.
						viewState.setIndex(20120626);
						viewState.setActivity(this.activity);
						//把当前视图状态添加到视图配置里面
						HandheldContext.addItem(viewState);
					}else
				    //提示联网
			        {
					Toast.makeText(this.activity, "操作失败，请检查网络链接......", Toast.LENGTH_LONG).show();
					}
			        
			        break;
			// execute returns at once and the task runs asynchronously, so right after starting it
			// currentUser is still null and the second check fails; IntegralLoadTask.onPostExecute
			// opens LaskActivity itself on success. This case has no break and falls into default.
			case 3 :
               // 启动我的服务 -- 问答模块
                try{
                	//判断用户信息是否存在
                	if(HandheldContext.currentUser == null){
                		//获取用户信息
                		  new IntegralLoadTask(this.activity).execute("");
                	}
                	//判断用户信息已经加载完成
                	if(HandheldContext.currentUser != null){
                		//切换到问答界面
        				this.activity.frameActivity.startActivity(new Intent(this.activity.frameActivity, LaskActivity.class));
                	
                		}
                	}
                		catch (Exception e)
                		{
                		    System.gc();
			            	Toast.makeText(this.activity, "系统繁忙，请稍后再试。", Toast.LENGTH_LONG).show();
			            }
			default :
				break;
			}
	}
}
