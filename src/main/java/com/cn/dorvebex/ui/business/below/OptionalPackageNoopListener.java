/*
 * Dialog click listener for the optional package screen with an empty onClick, so the button it is
 * attached to triggers no extra work.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

final class OptionalPackageNoopListener
    implements android.content.DialogInterface.OnClickListener
{

    OptionalPackageNoopListener(OptionalPackageMessActivitySecond optionalpackagemessactivitysecond)
    {
        activity = optionalpackagemessactivitysecond;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final OptionalPackageMessActivitySecond activity;
}
