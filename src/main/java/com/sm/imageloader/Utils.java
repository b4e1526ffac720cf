/*
 * Copies an InputStream to an OutputStream in 1024-byte chunks until end of stream. Neither stream
 * is closed, and any exception ends the copy silently, which can leave partial output.
 */
package com.sm.imageloader;

import java.io.InputStream;
import java.io.OutputStream;

public final class Utils {
    public static void CopyStream(InputStream is, OutputStream os) {
        final int buffer_size=1024;
        try
        {
            byte[] bytes=new byte[buffer_size];
            while(true)
            {
                int count=is.read(bytes, 0, buffer_size);
                if(count==-1)
                    break;
                os.write(bytes, 0, count);
            }
        }
        catch(Exception ex){}
    }
}
