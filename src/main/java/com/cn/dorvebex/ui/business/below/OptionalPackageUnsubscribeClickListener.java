/*
 * Unsubscribe button handler that asks for confirmation through showOptionDialog before anything
 * is cancelled; the message is a fixed prefix, the package name and a fixed suffix, with two fixed
 * button labels.
 */
package com.cn.dorvebex.ui.business.below;

import android.view.View;

final class OptionalPackageUnsubscribeClickListener
    implements android.view.View.OnClickListener
{

    OptionalPackageUnsubscribeClickListener(OptionalPackageMessActivitySecond optionalpackagemessactivitysecond)
    {
        activity = optionalpackagemessactivitysecond;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showOptionDialog("\u63D0\u793A", (new StringBuilder("\u60A8\u6B63\u5728\u9000\u8BA2")).append(activity.packageName).append(",\u662F\u5426\u7EE7\u7EED").toString(), "\u7EE7\u7EED", "\u53D6\u6D88");
    }

    final OptionalPackageMessActivitySecond activity;
}
