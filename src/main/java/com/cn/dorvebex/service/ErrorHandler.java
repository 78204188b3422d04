/*
 * Handler on the given Looper that reacts to every message, whatever its code, by calling
 * onHookEvent on the service's activity, but only when an activity is attached.
 */
package com.cn.dorvebex.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

public final class ErrorHandler extends Handler {

    final MainService service;

    public ErrorHandler(MainService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    public final void handleMessage(Message message) {
        HashMap messageContent = new HashMap();
        messageContent.put("executeValue", message.getData().get("ErrorInfo"));
        super.handleMessage(message);
        if (service.activity != null) {
            service.activity.onHookEvent();
        }
    }

}
