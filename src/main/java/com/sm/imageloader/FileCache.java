/*
 * Maps image URLs to files in a cache directory chosen once, at construction: a Browser folder on
 * external storage when that storage is mounted, otherwise the app's internal cache directory.
 */
package com.sm.imageloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class FileCache {
	  
    private File cacheDir;
    
    public FileCache(Context context){
        //Find the dir to save cached images
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            cacheDir=new File(Environment.getExternalStorageDirectory(),"Browser");
        else
            cacheDir = context.getCacheDir();
        if(!cacheDir.exists())
            cacheDir.mkdirs();
    }
    
    /**
     * Only builds the path; the file may not exist yet.
     */
    public final File getFile(String url){
        // The name is the decimal String hash of the URL, so two URLs with equal hashes share one
        // file, and a negative hash gives a name like -12345.
        String filename=String.valueOf(url.hashCode());
        File f = new File(cacheDir, filename);
        return f;
        
    }
    

}
