/*
 * Lists the entries of the userinfoTitle string array, each beside the same icon, and sends the
 * back key to IndexActivity with a custom transition. Item clicks go to a listener built with this
 * activity.
 */
package com.cn.dorvebex.ui.expenses;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.index.IndexActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpensesActivity extends Activity{
	
	private String[] titles=null;
	private Integer[] icons=null;
	
	/**
	 * Builds one map per title, with keys matching the SimpleAdapter's from array, so three titles
	 * give three rows. Titles must be loaded first, as onCreate does, or titles.length throws.
	 */
	private List buildItemList() {
		List list=new ArrayList();
		for(int i=0,len=titles.length;i<len;i++) {
			Map item=new HashMap();
			item.put("imageView", R.drawable.selectcost);
			item.put("imageTitle", titles[i]);
			list.add(item);
		}
		return list;
	}
		
	private AdapterView.OnItemClickListener itemClickListener=new ExpensesItemClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_page);
		
		titles=getResources().getStringArray(R.array.userinfoTitle);
		
		ListView listView=(ListView) findViewById(R.id.list_secondeId);
		listView.setAdapter(new SimpleAdapter(this,buildItemList(),
				R.layout.second_page_listview_item,new String[]{"imageView","imageTitle"},
				new int[]{R.id.imageView_ImageId,R.id.textView_TitlesId}));
		
		listView.setOnItemClickListener(itemClickListener);
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press acts (repeat count 0), so holding the key does not start
		// IndexActivity again and again. The method returns false for every key without calling
		// super.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0) {
			Intent intent=new Intent();
    		intent.setClass(ExpensesActivity.this,IndexActivity.class);
			startActivity(intent);
			finish();
    		overridePendingTransition(R.anim.back_exit, R.anim.back_enter);	
		}
		return false;
	}
}
