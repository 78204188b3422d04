/*
 * Runs after the unsubscribe is confirmed: it gives the activity's progressDialog2 a fixed message
 * and shows it before calling unsubscribePackage, so the dialog is already visible when that call
 * starts.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

final class OptionalPackageUnsubscribeListener
    implements android.content.DialogInterface.OnClickListener
{

    OptionalPackageUnsubscribeListener(OptionalPackageMessActivitySecond optionalpackagemessactivitysecond)
    {
        activity = optionalpackagemessactivitysecond;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.progressDialog2.setMessage("\u9000\u8BA2\u4E2D,\u8BF7\u7A0D\u540E...");
        activity.progressDialog2.show();
        activity.unsubscribePackage();
    }

    final OptionalPackageMessActivitySecond activity;
}
