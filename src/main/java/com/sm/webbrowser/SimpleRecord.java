package com.sm.webbrowser;

/**
 * Unset strings default to "", icon defaults to null, and id defaults to 0.
 */
public final class SimpleRecord {

	public String title = "";

	public String url = "";

	public String link = "";

	public int id;
	
	public String icon;
}
