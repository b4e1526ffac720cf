/*
 * Pairs a requested URL with the ImageView it is meant for; ImageLoader compares this pair with
 * its own record to detect stale loads.
 */
package com.sm.imageloader;

import android.widget.ImageView;

final class PhotoToLoad 
{
    final ImageLoader imageLoader;
	public String url;
    public ImageView imageView;

    public PhotoToLoad(ImageLoader imageLoader,String u, ImageView i){
    	this.imageLoader = imageLoader;
        url=u; 
        imageView=i;
    }
}
