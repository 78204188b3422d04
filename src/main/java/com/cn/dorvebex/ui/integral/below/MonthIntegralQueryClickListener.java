/*
 * Query-button handler on MonthIntegeralQueryDeatialActivity. It sends a ViewState with index 107
 * and only beginDate and endDate, with no type key. It then clears integralConsumeId, shows the
 * chosen month in querynm and opens a progress dialog held in the activity's progressDialog field.
 */
package com.cn.dorvebex.ui.integral.below;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;

final class MonthIntegralQueryClickListener implements View.OnClickListener {
	final MonthIntegeralQueryDeatialActivity activity;

	MonthIntegralQueryClickListener(
			MonthIntegeralQueryDeatialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ViewState request = new ViewState();
		request.setActivity(this.activity);
		request.setIndex(107);
		HashMap params = new HashMap();
		// The selected label YYYY年MM月 loses both markers and becomes YYYYMM, used as both ends of
		// the range.
		params
				.put("beginDate", this.activity.dateSpinner.getSelectedItem().toString().replace("年", "").replace("月", ""));
		params
				.put("endDate", this.activity.dateSpinner.getSelectedItem().toString().replace("年", "").replace("月", ""));
		request.setParams(params);
		HandheldContext.addItem(request);
		// Previous result rows are removed before the new query's rows are added; if the lookup
		// fails, the error is ignored.
		this.activity.consumeLayout = ((LinearLayout) this.activity
				.findViewById(R.id.integralConsumeId));
		try {
			this.activity.consumeLayout.removeAllViews();
		} catch (Exception localException) {
		}
		((TextView) this.activity.findViewById(R.id.querynm)).setText(this.activity.dateSpinner.getSelectedItem().toString());

		this.activity.progressDialog = new ProgressDialog(this.activity);
		this.activity.progressDialog.setMessage("数据获取中,请稍候...");
		this.activity.progressDialog.show();
	}
}
