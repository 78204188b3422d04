/*
 * When run, queues a request on HandheldContext with view-state index 211, the owning activity,
 * and HandheldContext.loginAccNbr passed as "mobile".
 */
package com.cn.dorvebex.widget;

import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;

final class MobileRequestRunnable implements Runnable {
    final ChinaTelAppWidgetLoginActivity activity;

    MobileRequestRunnable(ChinaTelAppWidgetLoginActivity loginactivity) {
	activity = loginactivity;
    }

    @Override
    public final void run() {
	ViewState viewState = new ViewState();
	HashMap params = new HashMap();
	params.put("mobile", HandheldContext.loginAccNbr);
	viewState.setParams(params);
	viewState.setIndex(211);
	viewState.setActivity(this.activity);
	HandheldContext.addItem(viewState);
    }
}
