// Stand-in for the Facebook app-events constants (analytics are not rebuilt): the one event name
// the app logs.
package com.facebook.appevents;

public class AppEventsConstants {
    public static final String EVENT_NAME_CONTENT_VIEW = "fb_mobile_content_view";
}
