/*
 * Holds app-wide settings as public static fields that are not final: a version number sent with
 * tracking events, an app identifier, remote URLs for version, site and icon data, and an ad
 * placement id.
 */
package com.sm.ads;

public final class AdConstants {
        /**
         * Sent as the smid query parameter by EventTracker.sendEvent.
         */
        public static  int versionCode = 15256;
        public static String appIdentifier = "ExampleVendor_Finger_Love_Test_Android";
        public static String addVersionUrl="http://vendor.example/hwb/default/bw_add_ver.txt";
        public static String addSitesUrl="http://vendor.example/hwb/default/addsites.json";
        public static String defaultIconVersionUrl="http://vendor.example/hwb/default/defaulticonjson_ver.txt";
        public static String defaultIconJsonUrl="http://vendor.example/hwb/default/defaulticonjson.txt";
        
        public static String facebookPlacementId = "YOUR_FACEBOOK_PLACEMENT_ID";
}
