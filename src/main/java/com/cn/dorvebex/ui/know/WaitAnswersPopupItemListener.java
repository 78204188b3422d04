/*
 * Handles a tap in the WaitAnswers type popup by recording the chosen type in the activity's
 * initialTab, changing the icon to match, then closing the popup stored on the activity.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cn.dorvebex.R;

final class WaitAnswersPopupItemListener implements AdapterView.OnItemClickListener {
	private final ImageView imageView;
    final WaitAnswersPopupListener waitAnswersRightPopupListener;

    WaitAnswersPopupItemListener(
            WaitAnswersPopupListener waitAnswersRightPopupListener,ImageView imageView) {
        this.waitAnswersRightPopupListener = waitAnswersRightPopupListener;
        this.imageView = imageView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Positions 0, 1 and 2 map to initialTab 1, 2 and 3 with icons daan, tiwen and huida; any
        // other position changes neither.
        switch (position) {
            case 0:
                waitAnswersRightPopupListener.activity.initialTab = 1;
                imageView
						.setImageResource(R.drawable.daan);
                break;
            case 1:
                waitAnswersRightPopupListener.activity.initialTab = 2;
                imageView
						.setImageResource(R.drawable.tiwen);
                break;
            case 2:
                waitAnswersRightPopupListener.activity.initialTab = 3;
                imageView
						.setImageResource(R.drawable.huida);
                break;
        }
        // Dismiss runs for every position, so the popup closes even when nothing was selected.
        this.waitAnswersRightPopupListener.activity.popupWindow.dismiss();
    }
}
