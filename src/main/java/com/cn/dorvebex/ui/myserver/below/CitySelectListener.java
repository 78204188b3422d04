/*
 * Handles the district spinner on the cross-region card replacement screen: it stores the picked
 * district's code in a static field of CrossUpCardActivity and blanks the result list.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class CitySelectListener implements android.widget.AdapterView.OnItemSelectedListener
{

	   final CrossUpCardActivity activity;

	  /**
       * 选择市监听构造函数
       * @param crossUpCardActivity
       * 		异地补卡界面
       */
    CitySelectListener(CrossUpCardActivity crossUpCardActivity)
    {
        activity = crossUpCardActivity;
    }
    
    
    /**
     * 记录所选项对应的编码并清空列表
     */
    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // Position i indexes districtCodes directly, so that list must have the same order and
        // length as the spinner's items.
        CrossUpCardActivity.selectedDistrict = (String)activity.districtCodes.get(i);
        // One blank row replaces the old results so entries from the previous district are not
        // shown.
        String as[] = {
            " "
        };
        ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, as);
        activity.listView.setAdapter(arrayAdapter);
        
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
    }

}
