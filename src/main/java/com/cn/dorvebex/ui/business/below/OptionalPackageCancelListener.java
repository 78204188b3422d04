/*
 * Dialog button listener bound to the optional package screen; the click body is empty, so
 * pressing the button performs no action of its own.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

final class OptionalPackageCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    OptionalPackageCancelListener(OptionalPackageMessActivitySecond optionalpackagemessactivitysecond)
    {
        activity = optionalpackagemessactivitysecond;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final OptionalPackageMessActivitySecond activity;
}
