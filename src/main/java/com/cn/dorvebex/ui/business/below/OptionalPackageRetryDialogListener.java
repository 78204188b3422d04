/*
 * Dialog button handler that first sets HandheldContext.needRefresh and then calls the package
 * screen's back handler, so the refresh flag is set before the screen navigates back.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

import com.cn.dorvebex.context.HandheldContext;

final class OptionalPackageRetryDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    OptionalPackageRetryDialogListener(OptionalPackageMessActivitySecond optionalpackagemessactivitysecond)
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
