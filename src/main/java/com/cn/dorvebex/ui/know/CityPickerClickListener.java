/*
 * Shows a dialog listing the strings of R.array.laskCites; the tapped index goes to
 * CitySelectListener, which switches the city and reloads the hot list.
 */
package com.cn.dorvebex.ui.know;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cn.dorvebex.R;

final class CityPickerClickListener implements View.OnClickListener {
    final LaskActivity	activity;

    CityPickerClickListener(final LaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View arg0) {
        ListView listView = new ListView(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, activity
                        .getResources().getStringArray(R.array.laskCites));
        listView.setAdapter(adapter);
        AlertDialog.Builder build = new AlertDialog.Builder(activity);
        // The dialog uses the adapter directly, so the index passed to CitySelectListener is the
        // position in R.array.laskCites.
        build.setAdapter(adapter, new CitySelectListener(this));
        build.show();
    }

}
