/*
 * Serves package icons from a per-screen soft-reference cache and starts downloads on a miss. Each
 * loader owns at most one ImageLoadThread, which is created on the first miss and fed by enqueue
 * after that. The shared map lives on the activity so the thread can fill it.
 */
package com.cn.dorvebex.ui.business.below;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class OptionalPackageImageLoader {
	
	final OptionalPackageActivitySecond activity;
	private ImageLoadThread loadThread;
	Handler handler;
	
	public OptionalPackageImageLoader(OptionalPackageActivitySecond ta,Handler handler){
		activity = ta;
		// Creating a loader replaces the activity's cache, so each new adapter starts with no
		// icons cached.
		activity.packageMap = new HashMap<String,SoftReference<Bitmap>>();
		this.handler = handler;
	}
	
	public final void load(ImageView img){
		String uri = (String)img.getTag();
		if(activity.packageMap.containsKey(uri)){
			SoftReference<Bitmap> softBitmap = (SoftReference<Bitmap>)activity.packageMap.get(uri);
			Bitmap bitmap = softBitmap.get();
			if(bitmap != null){
				img.setImageBitmap(bitmap);
				return;
			}
			else{
				activity.packageMap.remove(uri);
			}
		}
		// The first miss starts the thread with that request; later misses are queued on the same
		// thread.
		if(loadThread == null){
			loadThread = new ImageLoadThread(this,img,uri);
			loadThread.start();
		}
		else{
			loadThread.enqueue(img, uri);
		}
	}
}
