/*
 * Runs when the user presses "continue" in the open/close confirmation dialog of the credit
 * service screen. It reads the amount chosen in the spinner, stores it on the activity and queues
 * a ViewState request through HandheldContext carrying the account, city, key and amount.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.content.DialogInterface;

import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;

final class ConfirmRequestListener implements DialogInterface.OnClickListener
{

    final OpenCloseConfirmListener confirmListener;

	/**
	 * 监控确认开通/关闭按钮点击之后的响应
	 * @param openCloseConfirmListener
	 *        确认开通/关闭监听
	 */
    ConfirmRequestListener(OpenCloseConfirmListener openCloseConfirmListener)
    {
        confirmListener = openCloseConfirmListener;
    }

    /**
     * 点击继续后提交开通/关闭请求
     */
    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        String s = confirmListener.activity.spinner.getSelectedItem().toString();
        // The spinner value is scaled by 100, so selecting "50" stores 5000 and selecting "0"
        // stores 0.
        confirmListener.activity.amount = Integer.parseInt(s) * 100;
        confirmListener.activity.pendingText = String.valueOf(confirmListener.activity.amount);
        ViewState viewstate = new ViewState();
        viewstate.setIndex(201206271);
        viewstate.setActivity(confirmListener.activity);
        HashMap hashmap = new HashMap();
        hashmap.put("accnbr", HandheldContext.loginAccNbr);
        hashmap.put("citycode", HandheldContext.cityCode);
        hashmap.put("key",confirmListener.activity.key);
        // The scaled amount is sent as text under the key "nowyetamout", taken from pendingText
        // set just above.
        hashmap.put("nowyetamout",confirmListener.activity.pendingText);
        hashmap.put("desc", "111");
        viewstate.setParams(hashmap);
        HandheldContext.addItem(viewstate);
    }
}
