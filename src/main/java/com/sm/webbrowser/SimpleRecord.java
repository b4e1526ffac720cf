package com.sm.webbrowser;

/**
 * Unset strings default to "", label defaults to null, and count defaults to 0.
 */
public final class SimpleRecord {

	public String title = "";

	public String url = "";

	public String folder = "";

	public int count;
	
	public String label;
}
