/*
 * Item-click listener that ExpensesActivity sets on its list; it keeps a reference to that
 * activity.
 */
package com.cn.dorvebex.ui.expenses;

import android.view.View;
import android.widget.AdapterView;

final class ExpensesItemClickListener implements AdapterView.OnItemClickListener{
	
	final ExpensesActivity activity;
	
	ExpensesItemClickListener(ExpensesActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View v, int position,
			long id) {
		// Item clicks have no action.
	}
	
}
