/*
 * Opens MyAnswersActivity with activity.answerRequest under "datas", the same key
 * OpenQuestionsListener uses for the questions list.
 */
package com.cn.dorvebex.ui.know;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

final class ViewAllAnswersClickListener implements View.OnClickListener {
    final MyAnswersLoadTask2	owner;
    private final TextView		textView;

    ViewAllAnswersClickListener(final MyAnswersLoadTask2 owner, final TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public final void onClick(final View arg0) {
        // In MyAnswersLoadTask2, arg0 and textView are the same "查看全部" view, so the link turns
        // white on black before the screen opens.
        arg0.setBackgroundColor(Color.BLACK);
        textView.setTextColor(Color.WHITE);
        Intent intent = new Intent(owner.activity, MyAnswersActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("datas", owner.activity.answerRequest);
        intent.putExtras(bundle);
        owner.activity.startActivity(intent);
    }
}
