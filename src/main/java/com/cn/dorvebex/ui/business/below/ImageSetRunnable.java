/*
 * Applies a downloaded icon on the UI thread, or a loading placeholder when the download produced
 * nothing.
 */
package com.cn.dorvebex.ui.business.below;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cn.dorvebex.R;

final class ImageSetRunnable implements Runnable{
	
	private final Bitmap bitmap;
	private final ImageView view;
	final ImageLoadThread loader;
	
	ImageSetRunnable(ImageLoadThread loader,Bitmap bitmap, ImageView view){
		super();
		this.loader = loader;
		this.bitmap = bitmap;
		this.view = view;
	}

	public final void run() {
		// A null bitmap fails instanceof, so the default_loading drawable is shown.
		if(bitmap instanceof Bitmap){
			view.setImageBitmap(bitmap);
		}else{
			view.setImageResource(R.drawable.default_loading);
		}
		
	}

}
