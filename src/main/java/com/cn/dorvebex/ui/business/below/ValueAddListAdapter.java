/*
 * List adapter for value-added products. Each item is a Map read for its icon, name, trait or
 * provider name, and order state. Icons are filled in later by ValueAddIconLoadTask, which then
 * triggers a refresh.
 */
package com.cn.dorvebex.ui.business.below;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.dorvebex.R;

import java.util.List;
import java.util.Map;

final class ValueAddListAdapter extends BaseAdapter{
	
	
	public List items;
	final ValueAddListActivity activity;
	
	public ValueAddListAdapter(ValueAddListActivity activity,List item){
		super();
		this.activity = activity;
		this.items = item;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);	
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		
		// Keys read here: "icon" is an optional Bitmap, while "name", "trait", "spName" and
		// "isOrder" are rendered through toString.
		final Map map=(Map)items.get(position);
		
		ValueAddViewHolder vh;//声明一个视图对象
		 if (convertView==null) {
			 vh=new ValueAddViewHolder();
		  	  LayoutInflater inflater = activity.getLayoutInflater();
			  convertView = inflater.inflate(R.layout.valueadd_item, null);
			  vh.icon=(ImageView)convertView.findViewById(R.id.showImage);
			  vh.goodsName=(TextView)convertView.findViewById(R.id.showGoodsName);
			  vh.goodsTrait=(TextView)convertView.findViewById(R.id.showGoodsTrait);
			  vh.orderState=(TextView)convertView.findViewById(R.id.isOrder);
			
		} else {
			 // The holder was stored by setTag at the end of the call that first inflated this
			 // view.
			 vh=(ValueAddViewHolder)convertView.getTag();//获得tag对象，作为前面ValueAddViewHolder实例对象的引用
		}

		 
		
		 // Rows whose icon has not been downloaded, or failed, show the initialization drawable.
		 if(map.get("icon") instanceof Bitmap){
			 vh.icon.setImageBitmap((Bitmap)map.get("icon"));
		 }else{
			 vh.icon.setImageResource(R.drawable.initialization);
		 }
		  vh.goodsName.setText(map.get("name").toString());
		  // A trait whose text is the word "null" falls back to the provider name in "spName".
		  if("null".equals(map.get("trait").toString())){
			  vh.goodsTrait.setText(map.get("spName").toString());
		  }else{
			  vh.goodsTrait.setText(map.get("trait").toString());
		  }
		
		  // Only "1" counts as ordered (已订购); any other value shows not ordered (未订购).
		  if("1".equals(map.get("isOrder").toString())){
			  vh.orderState.setText("已订购");
		  }else{
			  vh.orderState.setText("未订购");
		  }
		  
		  // The tag is set on every bind, so a newly inflated view carries its holder before it is
		  // recycled.
		  convertView.setTag(vh);

	return convertView;
	}
	
	
}
