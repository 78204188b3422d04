/*
 * On a view click it sets the shared HandheldContext.needRefresh flag and then calls the package
 * screen's back handler, so the flag is already set when back navigation runs.
 */
package com.cn.dorvebex.ui.business.below;

import android.view.View;

import com.cn.dorvebex.context.HandheldContext;

final class OptionalPackageAgreeClickListener
    implements android.view.View.OnClickListener
{

    OptionalPackageAgreeClickListener(OptionalPackageMessActivitySecond optionalpackagemessactivitysecond)
    {
        activity = optionalpackagemessactivitysecond;
    }

    @Override
    public final void onClick(View view)
    {
        HandheldContext.needRefresh = true;
        activity.onBackClicked();
    }

    final OptionalPackageMessActivitySecond activity;
}
