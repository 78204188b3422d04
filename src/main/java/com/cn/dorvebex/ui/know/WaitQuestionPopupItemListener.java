/*
 * Handles a pick in the WaitQuestion type popup by storing the choice in the activity's counter,
 * showing the matching icon, then closing activity.popupWindow.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cn.dorvebex.R;

final class WaitQuestionPopupItemListener implements AdapterView.OnItemClickListener {
	private final ImageView imageView;
	final WaitQuestionPopupListener popupListener;

    WaitQuestionPopupItemListener(
            WaitQuestionPopupListener waitQuestionRightPopupListener,ImageView imageView) {
        this.popupListener = waitQuestionRightPopupListener;
        this.imageView = imageView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Positions 0 to 2 set counter to 1 to 3 with icons daan, tiwen and huida; other positions
        // leave both unchanged.
        switch (position) {
            case 0:
            	popupListener.activity.counter = 1;
                imageView
						.setImageResource(R.drawable.daan);
                break;
            case 1:
            	popupListener.activity.counter = 2;
                imageView
						.setImageResource(R.drawable.tiwen);
                break;
            case 2:
            	popupListener.activity.counter = 3;
                imageView
						.setImageResource(R.drawable.huida);
                break;
        }
        // Reached for every position, so any tap closes the popup.
        this.popupListener.activity.popupWindow.dismiss();
    }
}
