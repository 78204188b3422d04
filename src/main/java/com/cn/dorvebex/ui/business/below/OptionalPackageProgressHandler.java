/*
 * Handler that turns download status messages into updates of the package screen's progress bar
 * and dialogs. Message code 0 records the total size and picks KB or MB display, 1 refreshes the
 * progress text and bar, 2 closes the dialog, shows a toast and calls installApk, and -1 toasts
 * the error string carried in the message data. All working state lives in activity fields
 * (pendingCount, progress, downloadMb, orderedFlag), so the sender must set them before posting
 * each message.
 */
package com.cn.dorvebex.ui.business.below;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cn.dorvebex.customview.CustomUpdateProgressBar;
import com.cn.dorvebex.parent.ParentActivity;

import java.text.DecimalFormat;

final class OptionalPackageProgressHandler extends Handler
{

    OptionalPackageProgressHandler(OptionalPackageMessActivitySecond optionalpackagemessactivitysecond)
    {
        activity = optionalpackagemessactivitysecond;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // On an interrupted thread every update is skipped, but the message still reaches
        // super.handleMessage.
        if(!Thread.currentThread().isInterrupted())
        {
            switch(message.what)
            {
            default:
                break;

            case 0:
                // The total byte count becomes the bar maximum. Code 0 must arrive before any code
                // 1, because the total and the KB/MB choice used in the text are fixed here.
                activity.lastCode = activity.pendingCount;
                activity.progressBar.setMax(activity.pendingCount);
                // Switches to megabytes once whole kilobytes plus one exceeds 1024. For example,
                // 2000000 bytes gives 1 + 1953 = 1954, so MB mode is chosen with downloadMb = 1953
                // / 1024 ≈ 1.91. With 500000 bytes, 1 + 488 = 489, so downloadMb holds 500000 /
                // 1024 ≈ 488.28 in KB.
                if(1 + activity.pendingCount / 1024 > 1024)
                {
                    activity.orderedFlag = true;
                    activity.downloadMb = activity.pendingCount / 1024 / 1024D;
                } else
                {
                    activity.downloadMb = (double)activity.pendingCount / 1024D;
                }
                break;

            case 1:
                DecimalFormat decimalformat = new DecimalFormat("0.00");
                if(activity.orderedFlag)
                {
                    // In MB mode the current byte count is divided by 1048576 (1024 × 1024) and
                    // shown with two decimals; for example, 1048576 bytes reads 1.00MB before the
                    // total.
                    CustomUpdateProgressBar.progressText = (new StringBuilder(String.valueOf(decimalformat.format((float)activity.progress / 1048576F)))).append("MB/").append(decimalformat.format(activity.downloadMb)).append("MB").toString();
                } else
                {
                    CustomUpdateProgressBar.progressText = (new StringBuilder(String.valueOf(decimalformat.format((double)activity.progress / 1024D)))).append("KB/").append(decimalformat.format(activity.downloadMb)).append("KB").toString();
                }
                activity.progressBar.setProgress(activity.progress);
                break;

            case 2:
                // Completion closes alertDialog before the toast and installApk. The toast uses
                // ParentActivity.currentActivity as its context, and duration 1 is
                // Toast.LENGTH_LONG.
                activity.alertDialog.dismiss();
                Toast.makeText(ParentActivity.currentActivity, "\u6587\u4EF6\u4E0B\u8F7D\u5B8C\u6210", 1).show();
                activity.installApk();
                break;

            case -1: 
                String s = message.getData().getString("error");
                Toast.makeText(ParentActivity.currentActivity, s, 1).show();
                break;
            }
        }
        super.handleMessage(message);
    }

    final OptionalPackageMessActivitySecond activity;
}
