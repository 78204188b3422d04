/*
 * On click it opens a fixed web address through an ACTION_VIEW intent started from the package
 * screen, leaving the choice of handling app to the system; startActivity throws
 * ActivityNotFoundException if no app can view it.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OptionalPackageWebsiteListener
    implements android.view.View.OnClickListener
{

    OptionalPackageWebsiteListener(OptionalPackageMessActivitySecond optionalpackagemessactivitysecond)
    {
        activity = optionalpackagemessactivitysecond;
    }

    @Override
    public final void onClick(View view)
    {
        Uri uri = Uri.parse("http://shop.example/?channelid=CHANNEL_ID_PLACEHOLDER");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        activity.startActivity(intent);
    }

    final OptionalPackageMessActivitySecond activity;
}
