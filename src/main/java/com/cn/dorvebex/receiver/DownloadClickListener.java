/*
 * Click handler that swaps an update view from its text panel to its download panel and disables
 * both buttons. It binds the view's progress bar on the receiver, then starts a DownloadThread and
 * keeps it on the receiver.
 */
package com.cn.dorvebex.receiver;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cn.dorvebex.R;
import com.cn.dorvebex.customview.CustomUpdateProgressBar;

final class DownloadClickListener implements View.OnClickListener {
	

	final UpdateAppReceiver receiver;

	private final View view;

	private final Button button;

	DownloadClickListener(UpdateAppReceiver receiver, View view,
			Button whatsnewButton) {
		this.receiver = receiver;
		this.view = view;
		this.button = whatsnewButton;
	}

	public final void onClick(View whatsnewButton) {
		
		LinearLayout textId = (LinearLayout) view.findViewById(R.id.textId);
		textId.setVisibility(View.INVISIBLE);
		LinearLayout downloadId = (LinearLayout) view.findViewById(R.id.downloadId);
		downloadId.setVisibility(View.VISIBLE);
		// Both the clicked view and the stored button are disabled, so neither can start another
		// download from this view.
		whatsnewButton.setEnabled(false);
		button.setEnabled(false);
		receiver.progressBar = (CustomUpdateProgressBar) view.findViewById(R.id.down_pb);
		receiver.downloadThread = new DownloadThread(this);
		receiver.downloadThread.start();
	}

}
