/*
 * Opens the selection-agreement dialog when its view is clicked. It inflates a layout that holds a
 * WebView and loads the bundled agreement HTML asset into it. It then offers agree and refuse
 * buttons, whose listeners set or clear the activity's agreement check box.
 */
package com.cn.dorvebex.ui.business.below;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.cn.dorvebex.R;

final class AgreementClickListener implements View.OnClickListener{
	
	final ChoiceNumOrderActivity activity;
	
	AgreementClickListener(ChoiceNumOrderActivity activity){
		super();
		this.activity = activity;
	}

	public final void onClick(View v) {
		
		LayoutInflater factory = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = factory.inflate(R.layout.agreementr, null);
		
		// Each click inflates a new view, so the WebView stored on the activity is always the one
		// in the most recent dialog.
		activity.webView = (WebView)view.findViewById(R.id.webv);
		activity.webView.loadUrl("file:///android_asset/agreement.html");
		AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
		dlg.setTitle("请阅读选号协议");
		dlg.setView(view);
		
		// Both button listeners keep this object so they can reach the activity's check box
		// through it.
		dlg.setPositiveButton(activity.getString(R.string.agree),new AgreeClickListener(this));
		dlg.setNegativeButton(activity.getString(R.string.refuse),new RefuseClickListener(this));
		dlg.show();
		
	}
}
