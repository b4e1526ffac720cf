/*
 * A synchronized map from URL to soft references to bitmaps, so the system may reclaim entries
 * under memory pressure.
 */
package com.sm.imageloader;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MemoryCache {
    private Map cache=Collections.synchronizedMap(new HashMap());

    public final Bitmap get(String id)
    {
        // A present key can still give null if the bitmap was collected or a null bitmap was
        // stored.
        if(!cache.containsKey(id))
            return null;
        SoftReference ref=(SoftReference)cache.get(id);
        return (Bitmap)ref.get();
    }
    
    public final void put(String id, Bitmap bitmap)
    {
        cache.put(id, new SoftReference(bitmap));
    }
}
