package com.cn.dorvebex.ui.business.below;

import com.cn.dorvebex.context.HandheldContext;

final class OptionalPackageRefreshRunnable implements Runnable{
	
	final OptionalPackageActivitySecond activity;
	
	OptionalPackageRefreshRunnable(OptionalPackageActivitySecond ta){
		super();
		activity = ta;
	}

	/**
	 * While the screen is visible, reloads the list each time HandheldContext.needRefresh is set, showing
	 * the loading dialog first and clearing the flag after.
	 */
	public final void run() {
		while(activity.isVisible){
			if(HandheldContext.needRefresh){
				activity.handler.sendEmptyMessage(0);
				activity.loadPackageList();
				HandheldContext.needRefresh = false;
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

}
