/*
 * Keeps RemindCostSetActivity.valveList in step with one threshold spinner. When an option is
 * picked, it finds the maps whose valveId equals the row's getSummary id. It sets their
 * currentValveValue to the value at the same position in valueList, which ValveListAdapter built
 * from the text after the $ in each option.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.view.View;
import android.widget.AdapterView;

import com.cn.dorvebex.bean.ItemGroup;

import java.util.List;
import java.util.Map;

final class ValveSelectionListener implements android.widget.AdapterView.OnItemSelectedListener{
	
	 final ValveListAdapter owner;
     private final ItemGroup valveItem;
     private final List valueList;
     
     /**
      * 阀值选择监听
      * @param valveListAdapter
      * 	阀值设置适配器
      * @param itemGroup
      * 	阀值项
      * @param list
      * 	阀值取值列表
      */
     ValveSelectionListener(ValveListAdapter valveListAdapter,ItemGroup itemGroup, List list)
     {
         owner = valveListAdapter;
         valveItem = itemGroup;
         valueList = list;
     }
     
     /**
      * 选择阀值时更新该阀值项的当前取值
      */
     @Override
     public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
     {
         String str = valveItem.getSummary();
         // Prints the whole list to standard output before and after the update.
         System.out.println(owner.activity.valveList);
         // Every matching entry is updated, not just the first, because getView can add several
         // maps for the same id.
         for(int j = 0; j < owner.activity.valveList.size(); j++)
             if(((String)((Map)owner.activity.valveList.get(j)).get("valveId")).equals(str))
                 ((Map)owner.activity.valveList.get(j)).put("currentValveValue", (String)valueList.get(i));

         System.out.println(owner.activity.valveList);
     }

     @Override
     public final void onNothingSelected(AdapterView adapterview)
     {
     }	
     }
