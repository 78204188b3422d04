package com.cn.dorvebex.ui.know;

import android.view.View;

final class OpenQuestionsListener implements View.OnClickListener {
    final MyQuestionsLoadTask	owner;

    OpenQuestionsListener(final MyQuestionsLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View arg0) {
    }
}
