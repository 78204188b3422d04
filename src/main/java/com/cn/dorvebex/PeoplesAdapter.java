/*
 * Binds a list of person maps to checkable rows for PeoplesListActivity. Each row's checked state
 * is read from the activity's selectedItems when the row is bound.
 */
package com.cn.dorvebex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 联系人及通话记录列表适配器: one row per {name, number} map, checked while the person is among
 * the activity's selected items.
 */
final class PeoplesAdapter extends BaseAdapter {
	final PeoplesListActivity activity;
	private final List people;

	PeoplesAdapter(PeoplesListActivity activity, List people) {
		this.activity = activity;
		this.people = people;
	}

	public final int getCount() {
		return people.size();
	}

	public final Object getItem(int position) {
		return people.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, so every field is set below, including the
		// checkbox. Otherwise a row could keep the state of an earlier person.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.people_item, null);
		}
		// Entries must be maps with String values under "name" and "number", or the casts throw.
		// contains() relies on Map equality, so an equal copy of a map counts as selected.
		Map person = (Map) people.get(position);
		((TextView) convertView.findViewById(R.id.people_name)).setText((String) person.get("name"));
		((TextView) convertView.findViewById(R.id.people_number)).setText((String) person.get("number"));
		((CheckBox) convertView.findViewById(R.id.people_check)).setChecked(activity.selectedItems.contains(person));
		return convertView;
	}
}
