/*
 * Builds the business list rows from the activity's businessNames array. Each row gets a name
 * label, a main button and a hidden set button, and both buttons get click handlers tied to the
 * row position. Each built row is stored in the activity's switchViews by position.
 */
package com.cn.dorvebex.userinfo;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cn.dorvebex.R;

final class BusinessListAdapter extends BaseAdapter {
	final ProgramContralListActivity activity;

	BusinessListAdapter(ProgramContralListActivity programcontrallistactivity1) {
		this.activity = programcontrallistactivity1;
	}

	public final int getCount() {
		return activity.businessNames.length;
	}

	public final Object getItem(int i) {
		return activity.businessNames[i];
	}

	public final long getItemId(int i) {
		return (long) i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		Log.i("TAG", "TAG");

		// A new row is inflated on every call and the recycled view argument is ignored, so
		// switchViews always holds the last view built for that index.
		View view1 = LayoutInflater.from(activity).inflate(
				R.layout.business_list_item, null);
		TextView textview = (TextView) view1.findViewById(R.id.querymessage);
		textview.setText(activity.businessNames[i]);
		Button button = (Button) view1.findViewById(R.id.query);
		// Texts are cleared and the set button hidden before refreshSwitchState receives both buttons, so
		// whatever it sets afterwards wins.
		button.setText("");
		Button button1 = (Button) view1.findViewById(R.id.button_set);
		button1.setText("");
		button1.setBackgroundResource(R.drawable.set_bt);
		button1.setVisibility(View.INVISIBLE);
		ProgramContralListActivity.refreshSwitchState(activity, button, button1, i);
		ActionClickListener actionclicklistener = (new ActionClickListener(
				activity)).bind(activity.businessNames[i], i, view1);
		// A roaming row whose order state is 0 gets a ProgressClickListener on its main button.
		// Every other main button, and every set button, goes to handleAction.
		if (activity.businessNames[i].contains("国际漫游")
				&& activity.orderStates[i] == 0) {
			button.setOnClickListener(new ProgressClickListener(this, i));
		} else {
			button.setOnClickListener(actionclicklistener);
		}
		button1.setOnClickListener(actionclicklistener);
		activity.switchViews[i] = view1;
		return view1;
	}

}
