/*
 * Caches a row's title text and its set, open and close images, so RemindCostAdapter.getView can
 * skip findViewById on recycled rows.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.widget.ImageView;
import android.widget.TextView;

final class RemindCostViewHolder
{

    TextView titleText;
    ImageView setButton;
    ImageView openButton;
    ImageView closeButton;

    RemindCostViewHolder()
    {
    }
}
