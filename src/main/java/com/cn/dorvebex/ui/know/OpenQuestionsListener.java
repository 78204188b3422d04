/*
 * Handles a click by starting MyQuestionsActivity from the owning task's activity, passing that
 * activity's questionRequest along in the intent extras.
 */
package com.cn.dorvebex.ui.know;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OpenQuestionsListener implements View.OnClickListener {
    final MyQuestionsLoadTask	owner;

    OpenQuestionsListener(final MyQuestionsLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View arg0) {
        MyQuestionsLoadTask task = this.owner;
        Intent intent = new Intent(this.owner.activity,
                MyQuestionsActivity.class);
        Bundle bundle = new Bundle();
        // The receiving activity must read this value under the same "datas" key.
        bundle.putSerializable("datas", this.owner.activity.questionRequest);
        intent.putExtras(bundle);
        task.activity.startActivity(intent);
    }
}
