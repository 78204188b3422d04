/*
 * Dialog button handler that sets HandheldContext.needRefresh and then runs the package screen's
 * back handler; the flag is set first so it is already in place when back navigation starts.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

import com.cn.dorvebex.context.HandheldContext;

final class OptionalPackageOrderDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    OptionalPackageOrderDialogListener(OptionalPackageMessActivitySecond optionalpackagemessactivitysecond)
    {
        activity = optionalpackagemessactivitysecond;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        HandheldContext.needRefresh = true;
        activity.onBackClicked();
    }

    final OptionalPackageMessActivitySecond activity;
}
