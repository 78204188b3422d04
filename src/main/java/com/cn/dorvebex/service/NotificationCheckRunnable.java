/*
 * Background check that shows the service's notification at most once, on one fixed day, and then
 * stops the service.
 */
package com.cn.dorvebex.service;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

final class NotificationCheckRunnable implements Runnable {

	final MyService service;
	
	NotificationCheckRunnable(MyService service){
		
		this.service = service;
	}
	
	@Override
	public void run() {
		try{
			
	        	long fromTime= 20130129;
        		
        		long toTime = 20130129;
        		SimpleDateFormat  sdf = new SimpleDateFormat("yyyyMMdd");
        		// Today is formatted as yyyyMMdd and parsed, giving an eight-digit number that is
        		// compared directly with fromTime.
        		long currentTime = Long.parseLong(sdf.format(new Date()));
				if (currentTime== fromTime){
					long lastTime = service.baseContext.getSharedPreferences(service.notifyPrefName,Context.MODE_WORLD_WRITEABLE).getLong(service.showTimePrefKey, 0);
					// The stored day defaults to 0, so the first run on that day shows the
					// notification and saves the day, which equals toTime; later runs that day
					// find them equal and skip it.
					if (lastTime != toTime){
						MyService.showNotification(service.baseContext,service.intent);
						service.saveShowTime(service.baseContext,currentTime);
					}
				}
                service.stopSelf();
		} catch(Exception e){
			
			service.stopSelf();
		}
	}
	

}
