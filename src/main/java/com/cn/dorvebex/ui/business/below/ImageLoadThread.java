/*
 * Background worker that downloads package icons one at a time. Requests sit in a URI-keyed
 * LinkedHashMap. Each result is cached on the activity as a SoftReference and posted to the UI
 * thread through the loader's handler. When the queue runs dry, the thread waits until enqueue
 * notifies it.
 */
package com.cn.dorvebex.ui.business.below;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cn.dorvebex.util.CommonUtils;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.LinkedHashMap;

final class ImageLoadThread extends Thread{
	
	LinkedHashMap pending = new LinkedHashMap();
	private boolean idle;
	final OptionalPackageImageLoader loader;
	
	public ImageLoadThread(OptionalPackageImageLoader imageLoader,ImageView img,String uri){
		super();
		loader = imageLoader;
		pending.put(uri,img);
	}
	
	/**
	 * put with an existing URI replaces its view, so two views asking for one icon leave only the
	 * later view queued.
	 */
	public final void enqueue(ImageView img,String uri){
		pending.remove(img);
		pending.put(uri,img);
		if(idle){
			synchronized(this){
				notify();
			}
		}
	}
	
	public final void run() {
		super.run();
		while(pending.size()>0){
			idle = false;
			Iterator ie = pending.keySet().iterator();
			// The map keeps insertion order, so the oldest pending request is served first.
			String uri = (String)ie.next();
			ImageView img = (ImageView)pending.remove(uri);
			// The download is skipped if the view's tag is no longer this same String, that is,
			// the view has been rebound to another row.
			if(img.getTag() == uri){
				String strUrl = "http://wap.carrier.example:8006/mobilewap/api/"+uri;
				
				Bitmap bitmap = CommonUtils.downloadBitmapUnbuffered(strUrl);
				
				try {
					// Each download is followed by a one-second pause before the result is cached
					// and shown.
					Thread.sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// A failed download caches a null bitmap; OptionalPackageImageLoader.load later
				// finds the null referent, removes the entry and fetches again.
				loader.activity.packageMap.put(uri, new SoftReference<Bitmap>(bitmap));
				// The tag is checked again because the view may have been recycled during the
				// download; the bitmap is applied on the UI thread via the handler.
				if(uri == img.getTag()){
					loader.handler.post(new ImageSetRunnable(this, bitmap, img));
				}
			}
			// idle tells enqueue that it must notify to wake this loop.
			if(pending.isEmpty()){
				try {
					idle = true;
					synchronized(this){
						wait();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
