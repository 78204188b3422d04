/*
 * Supplies the threshold rows of one cost-reminder service to the list in RemindCostSetActivity.
 * Each row shows the threshold name, a status text derived from the current value, and a spinner
 * of options parsed from "name$value" strings. getView also appends a map describing the row to
 * the activity's valveList. It attaches a ValveSelectionListener, which writes the picked option's
 * value back into that map.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ItemGroup;
import com.cn.dorvebex.bean.ServiceItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ValveListAdapter  extends BaseAdapter{
	
	     final RemindCostSetActivity activity;
	     
	     /**
	      * 当前服务项，包含其阀值列表
	      */
	     public ServiceItem costItem;
	     
	     
	     /** 
	      * 构造函数
	      * @param remindCostSetActivity
	      * 		消费提醒设置界面
	      * @param costItem
	      * 		当前服务项
	      */
	     public ValveListAdapter(RemindCostSetActivity remindCostSetActivity,ServiceItem costItem)
	      {
	        activity = remindCostSetActivity;
	        this.costItem=costItem;
	       
	      }
	      
	      
	     /**
	      * 阀值列表大小
	      */
	      @Override
	      public final int getCount()
	      {
	          // The row count follows the attribute list, so that list must not be null.
	          return costItem.getAttrList().size();
	      }

	      
	   
	
	      
	      /**
	       * 
	       * @param i
	       * 	位置
	       */
	      @Override
	      public final Object getItem(int i)
	      {
	      
	        return costItem.getAttrList().get(i);
	      }

	      /**
	       * 
	       * @param i
	       * 位置，即项目Id
	       */
	      @Override
	      public final long getItemId(int i)
	      {
	          // The position doubles as the item id.
	          return i;
	      }

	      /**
	        * 生成阀值项视图：名称、当前状态和阀值下拉框
	        * @param i-位置  
	        * @param view-视图
	        * @param viewgroup-视图组
	        * @return
	        * 动态生成的视图
	        * */
	      @Override
	      public final View getView(int i, View view, ViewGroup viewgroup)
	      {
	          ItemGroup itemGroup = (ItemGroup)costItem.getAttrList().get(i);
	          
	          // A fresh row is inflated on every call and the view argument is not reused, so the
	          // holder tagged below is not read back here.
	          view=activity.getLayoutInflater().inflate(R.layout.cost_remind_open_close_list, null);
	          ValveViewHolder holder = new ValveViewHolder();
	       	  holder.nameView = (TextView)view.findViewById(R.id.costRemindList_showGoodsName);
              holder.stateView=(TextView)view.findViewById(R.id.costRemindList_showGoodsState);
              holder.valveSpinner=(Spinner)view.findViewById(R.id.spinner_costRemindSecond);
	          List valveList=new ArrayList();
	          List valveValue=itemGroup.getItems();
	          List valveNameList=new ArrayList();
	          List valveValueList=new ArrayList();
	          // 每项格式为 "名称$取值"
		       for(int j=0;j<valveValue.size();j++)
					{
						// Each option is split at its first $, so "50元$50" gives the name "50元"
						// and the value "50"; an option without $ makes indexOf return -1, and
						// substring then throws.
						int ph=((String) valveValue.get(j)).indexOf("$");
						 
						valveNameList.add(((String) valveValue.get(j)).substring(0,ph));
						valveValueList.add(((String) valveValue.get(j)).substring(ph+1,((String) valveValue.get(j)).length()));
					}
		       // Names and values are added in the same loop, so spinner position i maps to
		       // valueValueList.get(i).
		       holder.valveSpinner.setOnItemSelectedListener(new ValveSelectionListener(this,itemGroup,valveValueList));
	          holder.nameView.setText(itemGroup.getFooter().toString());
	          ArrayAdapter<String> arrayAdapter = new ArrayAdapter(activity,android.R.layout.simple_spinner_item,valveNameList);
	          arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	          holder.valveSpinner.setAdapter(arrayAdapter);

	          // The current value picks the first option string that contains it, or else position
	          // 0; for example, current value "5" also matches "50元$50" if that option comes
	          // first.
	          String str1=itemGroup.getTitle().toString();
	          if(!str1.equals("")&&str1!=null)
	          {
	        	  int selected = 0;
	        	  for(int j=0;j<valveValue.size();j++)
	        	  {
		        	  if(((String) valveValue.get(j)).contains(str1))
		        	  {
		        		  selected = j;
		        		  break;
		        	  }
	        	  }
	        	  // Setting the selection can trigger ValveSelectionListener, which writes the
	        	  // matching value into valveList.
	        	  holder.valveSpinner.setSelection(selected);
	          }
	          else
	          {
	          holder.valveSpinner.setSelection(0);
	          }
	          // Appended on each getView call, so redrawing the list adds further maps with the
	          // same valveId.
	          Map hashMap=new HashMap();
	          hashMap.put("currentValveValue",itemGroup.getTitle());
	          hashMap.put("valveId", itemGroup.getSummary());
	          hashMap.put("valveName", itemGroup.getFooter());
	          activity.valveList.add(hashMap);
	          if(!str1.equals("")&&str1!=null)
	          {
	        	  // A row counts as an on/off switch if any option contains "关$" or "开$"; a switch
	        	  // row reads current value "1" as opened and "0" as closed, and any other value
	        	  // leaves the state text as inflated.
	        	  boolean flag=false;
	        	  List valveList1=itemGroup.getItems();
	        	  for (int j=0; j<valveList1.size(); j++) {
						if (((String) valveList1.get(j)).contains("关$") || ((String) valveList1.get(j)).contains("开$")) {
							flag = true;							
							break;
						}
	         }
	        	  if(flag)
					{
						if(str1.equals("1"))
					{
						holder.stateView.setText(" [已开通]");
					}	
					else if (str1.equals("0")) {
						holder.stateView.setText(" [关闭状态]");
					}
					}
					else
					{
						holder.stateView.setText(" [已开通: " + str1 + " 选项]");
					}
	        	  
	          }
	          else
	          {
	              // An empty current value is shown as closed.
	              holder.stateView.setText(" [关闭状态] ");
	          }
	          
	          
	          
	          // The row whose threshold id is 1090805 hides its spinner, so only its name and
	          // state are shown.
	          if(itemGroup.getSummary().toString().equals("1090805"))
	          {
	        	  holder.valveSpinner.setVisibility(View.GONE);
	          }	    
	          
	          view.setTag(holder);
	          return view;
	      }




			}
