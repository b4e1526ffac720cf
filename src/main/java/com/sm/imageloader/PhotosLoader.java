/*
 * Worker run on ImageLoader's thread pool for one request. It skips the work if the view has moved
 * on, then fetches the bitmap and stores it on the SiteItem and in the memory cache. It checks for
 * staleness again and finally posts a BitmapDisplayer to the UI thread of the view's Activity.
 */
package com.sm.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sm.adnewsites.SiteItem;

final class PhotosLoader implements Runnable{
	final ImageLoader imageLoader;
    PhotoToLoad photoToLoad;
    SiteItem siteItem;
    
    PhotosLoader( ImageLoader imageLoader,PhotoToLoad photoToLoad, SiteItem siteItem){
    	this.imageLoader = imageLoader;
        this.photoToLoad=photoToLoad;
        this.siteItem = siteItem;
    }
    
    @Override
	public final void run() {
        if(imageLoader.isImageViewReused(photoToLoad))
            return;
        Bitmap bmp = imageLoader.getBitmap(photoToLoad.url);
        if(siteItem != null) 
        {
        	siteItem.icon = bmp;
        }
        // A null result is cached too; MemoryCache.get then returns null, so the next displayImage
        // call loads again.
        imageLoader.memoryCache.put(photoToLoad.url, bmp);
        if(imageLoader.isImageViewReused(photoToLoad))
            return;
		BitmapDisplayer bd=new BitmapDisplayer(imageLoader,bmp, photoToLoad);
        // The ImageView's context must be an Activity, otherwise this cast throws.
        Activity a=(Activity)photoToLoad.imageView.getContext();
        a.runOnUiThread(bd);
    }
}
