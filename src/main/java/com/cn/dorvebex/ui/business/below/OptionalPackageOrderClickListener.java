/*
 * Handles the order button on the package detail screen. If packageName contains a fixed literal
 * substring, it hands off to checkExistingOrder. Otherwise it calls showConfirmDialog with a
 * title, a message built from a fixed prefix, the package name and a fixed suffix, and two button
 * labels.
 */
package com.cn.dorvebex.ui.business.below;

import android.view.View;

final class OptionalPackageOrderClickListener
    implements android.view.View.OnClickListener
{

    OptionalPackageOrderClickListener(OptionalPackageMessActivitySecond optionalpackagemessactivitysecond)
    {
        activity = optionalpackagemessactivitysecond;
    }

    @Override
    public final void onClick(View view)
    {
        if(activity.packageName.contains("\u7279\u60E0\u5305"))
        {
            activity.checkExistingOrder();
        } else
        {
            activity.showConfirmDialog("\u63D0\u793A", (new StringBuilder("\u60A8\u6B63\u5728\u8BA2\u8D2D")).append(activity.packageName).append(",\u662F\u5426\u7EE7\u7EED").toString(), "\u7EE7\u7EED", "\u53D6\u6D88");
        }
    }

    final OptionalPackageMessActivitySecond activity;
}
