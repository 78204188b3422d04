/*
 * Background job for ApplyUpdateService that fetches the server's system time into
 * HandheldContext.systemTime, then stops the service.
 */
package com.cn.dorvebex.service;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

final class SystemTimeRunnable implements Runnable {


    final ApplyUpdateService service;

    SystemTimeRunnable(ApplyUpdateService service) {
        this.service = service;
    }


    public final void run() {
        try {
            // 获取系统时间
            List registerDataList1 = new ArrayList();
            // An empty parameter list is passed and the raw response string is stored as it is; if
            // anything throws, systemTime keeps its previous value.
            String time = CommonUtils.postWithCityParams(
                    "http://portal.example:8006/sys/getSystemTime.action", registerDataList1);

            HandheldContext.systemTime = time;
            this.service.stopSelf();
        } catch (Exception e) {
            this.service.stopSelf();
        }
    }
}
