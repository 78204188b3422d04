/*
 * Shows three label and value rows for one FileSizeInfo, each value being a size from that object
 * followed by its unit. Rows reuse recycled views through a MealUseCaseHolder stored as the view's
 * tag.
 */
package com.cn.dorvebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.FileSizeInfo;

/**
 * 套餐使用情况适配器
 */
public final class MealUseCaseAdapter extends BaseAdapter {
	
	/**
	 *  上下文对象 
	 */
	private Context context;
	/**
	 *  数据对象 
	 */
	private FileSizeInfo useCase;

	public MealUseCaseAdapter(Context context, FileSizeInfo useCase) {
		this.context = context;
		this.useCase = useCase;
	}

	@Override
	public final int getCount() {
		// Fixed at three because getView only fills positions 0 to 2; any other position falls to
		// the default branch and keeps whatever text the view already had.
		return 3;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		MealUseCaseHolder holder;
		if (convertView == null) {
			holder = new MealUseCaseHolder();
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
							R.layout.meal_use_case_item_listviewitem, null);
			holder.descText = (TextView) convertView.findViewById(R.id.tv_meal_use_case_desc);
			holder.valueText = (TextView) convertView.findViewById(R.id.tv_meal_use_case_value);
		} else {
			// Recycled views carry the holder set as their tag at the end of the previous bind, so
			// the setTag below must stay for reuse to work.
			holder = (MealUseCaseHolder) convertView.getTag();
		}
		switch (position) {
		case 0:
			holder.descText.setText("总量：");
			holder.valueText.setText(String.valueOf(useCase.getUsedSize()) + useCase.getUnit());
			break;
		case 1:
			holder.descText.setText("已使用：");
			holder.valueText.setText(String.valueOf(useCase.getSize()) + useCase.getUnit());
			break;
		case 2:
			holder.descText.setText("剩余：");
			holder.valueText.setText(String.valueOf(useCase.getTotalSize()) + useCase.getUnit());
			break;
		default:
			break;
		}
		convertView.setTag(holder);
		return convertView;
	}

}
