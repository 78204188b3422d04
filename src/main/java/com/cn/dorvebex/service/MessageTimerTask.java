/*
 * Timer task that passes its stored message to MessageService.sendMessage.
 */
package com.cn.dorvebex.service;

import java.util.TimerTask;

final class MessageTimerTask extends TimerTask {

    final MessageService service;

    private final String message;

    MessageTimerTask(MessageService service, String activeMessage) {
        this.service = service;
        message = activeMessage;
    }

    public final void run() {
        // An exception escaping a TimerTask would end the Timer's thread and cancel its other
        // tasks, so any failure is caught here.
        try {
            service.sendMessage(message);
        } catch (Exception e) {
            // failures are ignored
        }
    }
}
