/*
 * Another dialog button listener for the optional package screen whose onClick does nothing; it
 * only keeps the activity reference it was built with.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

final class OptionalPackageDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    OptionalPackageDismissListener(OptionalPackageMessActivitySecond optionalpackagemessactivitysecond)
    {
        activity = optionalpackagemessactivitysecond;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final OptionalPackageMessActivitySecond activity;
}
