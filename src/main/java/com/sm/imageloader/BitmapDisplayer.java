/*
 * Runnable that PhotosLoader posts to the UI thread to place a loaded bitmap into its ImageView.
 * It first asks ImageLoader whether the view now expects a different URL and, if so, does nothing.
 * A null bitmap shows the stub drawable instead.
 */
package com.sm.imageloader;

import android.graphics.Bitmap;

final class BitmapDisplayer implements Runnable{
	final ImageLoader imageLoader;
    Bitmap bitmap;
    PhotoToLoad photoToLoad;
    
    public BitmapDisplayer(ImageLoader imageLoader,Bitmap b, PhotoToLoad p){
    	this.imageLoader = imageLoader;
        bitmap=b; 
        photoToLoad=p;
    }
    
   @Override
	public final void run()
    {
        if(imageLoader.isImageViewReused(photoToLoad))
            return;
        if(bitmap!=null)
            photoToLoad.imageView.setImageBitmap(bitmap);
        else
            photoToLoad.imageView.setImageResource(imageLoader.stubId);
    }
}
