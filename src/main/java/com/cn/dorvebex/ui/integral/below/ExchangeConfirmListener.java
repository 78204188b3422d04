/*
 * Positive-button handler for the exchange dialog opened by ExchangeItemClickListener. It shows a
 * progress dialog kept in the activity's progressDialog10 field. It builds account, city,
 * goods-code and category parameters from the chosen entry and hands a new ViewState with index
 * 321 to HandheldContext.addItem.
 */
package com.cn.dorvebex.ui.integral.below;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ExchangeConfirmListener implements DialogInterface.OnClickListener {
	final ExchangeItemClickListener itemListener;
	private final List items;
	private final int position;
	
    /**
     * items is the same list instance the dialog's introduction was taken from, so the entry read
     * at position is the one the user saw.
     */
    ExchangeConfirmListener(ExchangeItemClickListener itemListener, List items, int position) {
        this.itemListener = itemListener;
        this.items = items;
        this.position = position;
        
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	HashMap params = new HashMap();
		itemListener.exchangeActivity.progressDialog10 = ProgressDialog.show(itemListener.exchangeActivity, "", "积分兑换中，请稍候...");
		params.put("accNbr", HandheldContext.loginAccNbr);
		params.put("cityCode", HandheldContext.cityCode);
		params.put("goodsCode", ((Map)(items.get(position))).get("goodsCode").toString());
		params.put("bizType", ((Map)(items.get(position))).get("smallCategory").toString());
		// A fresh ViewState is built on every confirmation, unlike AdapterConfirmListener, which
		// reuses the adapter's request object.
		ViewState request = new ViewState();
		request.setActivity(itemListener.exchangeActivity);
		request.setIndex(321);
		request.setParams(params);
		HandheldContext.addItem(request);
    }
}
