/*
 * Answers whether a URL's host is on a shared ad-host list, unless the "AdsRem" preference is off.
 * The constructor starts AdsBlockLoader on a background thread to fill the static map, and
 * updateSetting must be called after the preference changes.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.SortedMap;
import java.util.TreeMap;

public final class AdBlockFilter {
   private boolean enabled;
   private SharedPreferences preferences;
   /**
    * Case-insensitive host keys shared by every instance, so lookups made before the loader fills
    * it match nothing.
    */
   static SortedMap hosts = new TreeMap(String.CASE_INSENSITIVE_ORDER);

   public AdBlockFilter(Context context) {
      // Loads only while the shared map is empty, so later instances reuse it.
      if(hosts.isEmpty()) {
         (new Thread(new AdsBlockLoader(this, context))).start();
      }

      this.preferences = context.getSharedPreferences("settings", 0);
      this.enabled = this.preferences.getBoolean("AdsRem", true);
   }

   public final void updateSetting() {
      this.enabled = this.preferences.getBoolean("AdsRem", true);
   }

   public final boolean isBlocked(String url) {
      boolean blocked;
      if(!this.enabled) {
         blocked = false;
      } else {
         String hostname;
         try {
            int slashIndex = url.indexOf('/', 8);
            if(slashIndex != -1) {
               hostname = url.substring(0, slashIndex);
            } else {
               hostname = url;
            }

            // Without a parsable host the cut URL itself is looked up.
            String host = (new URI(hostname)).getHost();
            if(host != null) {
               if(host.startsWith("www.")) {
                  hostname = host.substring(4);
               } else {
                  hostname = host;
               }
            }
         } catch (URISyntaxException e) {
            e.printStackTrace();
            // An unparsable URL is treated as not blocked.
            return false;
         }

         blocked = hosts.containsKey(hostname);
      }

      return blocked;
   }
}
