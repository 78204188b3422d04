/*
 * Applies a choice from the popup list: positions 0 to 2 set activity.pageIndex to 1 to 3 and
 * change the given ImageView to the matching picture, then the popup is closed.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cn.dorvebex.R;

final class QuestionTypeClickListener implements AdapterView.OnItemClickListener {
    final LaskPopupListener	owner;
    private final ImageView	imageView;

    QuestionTypeClickListener(final LaskPopupListener owner, final ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        // pageIndex is one-based: position 1 gives pageIndex 2 and R.drawable.tiwen. Other
        // positions keep the current pageIndex and image.
        switch (position) {
        case 0:
            owner.activity.pageIndex = 1;
            imageView.setImageResource(R.drawable.daan);
            break;
        case 1:
            owner.activity.pageIndex = 2;
            imageView.setImageResource(R.drawable.tiwen);
            break;
        case 2:
            owner.activity.pageIndex = 3;
            imageView.setImageResource(R.drawable.huida);
            break;
        default:
            break;
        }
        // The popup is dismissed for every position, including unmatched ones.
        owner.activity.popupWindow.dismiss();
    }

}
