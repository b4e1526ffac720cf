/*
 * Loads images into ImageViews asynchronously, using a memory cache and a disk cache. displayImage
 * checks MemoryCache first; on a miss it shows a stub and queues a PhotosLoader on a five-thread
 * pool. The loader fetches through getBitmap, which reads the FileCache file or else downloads
 * into it, then posts a BitmapDisplayer to the UI thread. imageViews records the URL each view
 * last asked for, so isImageViewReused can drop stale loads for recycled views.
 */
package com.sm.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.sm.adnewsites.SiteItem;
import com.sm.hidden.webbrowser.android.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
    
    MemoryCache memoryCache=new MemoryCache();
    FileCache fileCache;
    /**
     * Weak keys let ImageViews be garbage-collected; each value is the latest URL requested for
     * that view and replaces earlier ones.
     */
    private Map imageViews=Collections.synchronizedMap(new WeakHashMap());
    ExecutorService executorService; 
   
    int stubId = R.drawable.icon;
    
    public ImageLoader(Context context){
        fileCache=new FileCache(context);
        executorService=Executors.newFixedThreadPool(5);
    }
    
    
        
	public final void displayImage(String url, ImageView imageView,SiteItem siteItem)
    {
        stubId=R.drawable.icon;
		// Recorded before loading starts, so a later call for the same view with another URL makes
		// pending loads for this URL stale.
		imageViews.put(imageView, url);
        Bitmap bitmap=memoryCache.get(url);
        if(bitmap!=null)
            imageView.setImageBitmap(bitmap);
        else
        {
            PhotoToLoad p = new PhotoToLoad(this,url, imageView);
            // The SiteItem is handed on so PhotosLoader can store the finished bitmap on it.
            executorService.submit(new PhotosLoader(this,p,siteItem));
            imageView.setImageResource(stubId);
        }
    }
    
    final Bitmap getBitmap(String url) 
    {
        File f = fileCache.getFile(url);
        
        //from SD cache
        Bitmap b = decodeFile(f);
        if(b != null)
            return b;
        
        //from web
        try {
        	Bitmap bitmap = null;
        	URL imageUrl = new URL(url);
        	HttpURLConnection conn = (HttpURLConnection)imageUrl.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            // The response is written straight into the cache file and then decoded from disk, so
            // the image stays cached for the next request.
            try (InputStream is = conn.getInputStream();
                    OutputStream os = new FileOutputStream(f)) {
                Utils.CopyStream(is, os);
            }
            bitmap = decodeFile(f);
            return bitmap;
        } catch (Exception ex){
           ex.printStackTrace();
           return null;
           }
    }

    
    private static Bitmap decodeFile(File f)
    {
        try {
            //decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixel memory.
            o.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(f)) {
                BitmapFactory.decodeStream(in,null,o);
            }
            
            //Find the correct scale value. It should be the power of 2.
            final int REQUIRED_SIZE=70;
            int width_tmp=o.outWidth, height_tmp=o.outHeight;
            int scale=1;
            while(true)
            {
                if(width_tmp/2<REQUIRED_SIZE || height_tmp/2<REQUIRED_SIZE)
                    break;
                width_tmp/=2;
                height_tmp/=2;
                scale*=2;
            }
            
            //decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize=scale;
            try (FileInputStream in = new FileInputStream(f)) {
                return BitmapFactory.decodeStream(in, null, o2);
            }
        } 
        catch (IOException e) {
        	 return null;
		}
    }
    
   /**
    * True when the view's recorded URL is missing or differs from this request, meaning the load
    * is out of date.
    */
   final boolean isImageViewReused(PhotoToLoad photoToLoad)
    {
        String tag = (String) imageViews.get(photoToLoad.imageView);
        if(tag == null || !tag.equals(photoToLoad.url))
            return true;
        return false;
    }
}
