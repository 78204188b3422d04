/*
 * Same panel swap as the download click handler, but the ProgressDownloadThread it starts is not
 * kept on the receiver.
 */
package com.cn.dorvebex.receiver;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cn.dorvebex.R;
import com.cn.dorvebex.customview.CustomUpdateProgressBar;

final class ProgressClickListener implements View.OnClickListener {
	

	final UpdateAppReceiver receiver;

	private final View view;

	private final Button button;

	ProgressClickListener(UpdateAppReceiver receiver, View view,
			Button progressButton) {
		this.receiver = receiver;
		this.view = view;
		this.button = progressButton;
	}

	public final void onClick(View progressButton) {
		
		LinearLayout textId = (LinearLayout) view.findViewById(R.id.textId);
		// INVISIBLE hides the text panel but keeps its layout space, unlike GONE.
		textId.setVisibility(View.INVISIBLE);
		LinearLayout downloadId = (LinearLayout) view.findViewById(R.id.downloadId);
		downloadId.setVisibility(View.VISIBLE);
		progressButton.setEnabled(false);
		button.setEnabled(false);
		// The progress bar is set on the receiver before the thread starts, so it is already in
		// place when downloadFile runs.
		receiver.progressBar = (CustomUpdateProgressBar) view.findViewById(R.id.down_pb);
		new ProgressDownloadThread(this).start();
	}

}
