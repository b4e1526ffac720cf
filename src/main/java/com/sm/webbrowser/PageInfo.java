package com.sm.webbrowser;

/**
 * <p/>
 * A struct that holds the info of a web page
 */
public final class PageInfo {

    /**
     * The web page title
     */
    public String title;

    /**
     * The web page URL
     */
    public String url;

    /**
     * The date
     */
    public String date;

    /**
     * The thumbnail
     */
    public String thumbnail;

    /**
     * Default constructor
     */
    public PageInfo() {

        // Initialize the Strings
        title = "";
        // All fields start as empty strings, so a fresh instance holds no nulls.
        url = "";
        date = "";
        thumbnail = "";

    }

}
