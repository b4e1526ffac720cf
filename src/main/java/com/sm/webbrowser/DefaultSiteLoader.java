/*
 * Keeps the start-page grid's default sites in the static defaultSites list, parsed from the JSON
 * saved in defaulticonjson.txt. A caller reads the saved text with loadSavedJson and passes it to
 * setSites. Separately, refreshSites checks the server's version number on a background thread
 * and, when it is newer, saves the server's JSON to the same file. The new list therefore appears
 * only after the next loadSavedJson and setSites pass.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.sm.adnewsites.AddSitesFragment;
import com.sm.ads.AdConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The default sites of the start-page grid, read from defaulticonjson.txt (a JSON array of
 * objects with Name, URL and Icon), and their refresh from the server.
 */
public final class DefaultSiteLoader {

	static final String FILE_NAME = "defaulticonjson.txt";
	public static List defaultSites = new ArrayList();
	private final Activity activity;

	public DefaultSiteLoader(Activity activity) {
		this.activity = activity;
	}

	/** The saved copy of the list, or "" when there is none. */
	public static String loadSavedJson(Context context) {
		String json = AddSitesFragment.readLocalFile(context, FILE_NAME);
		return json == null ? "" : json;
	}

	/** Replaces defaultSites with the sites in json; a list that does not parse gives no sites. */
	public static void setSites(String json) {
		// The list is built apart and swapped in at the end, so readers never see it half filled.
		// An empty string from loadSavedJson gives an empty list. Sites parsed before a
		// JSONException are kept, so if the third object lacks URL the first two remain.
		List sites = new ArrayList();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject site = array.getJSONObject(i);
				PageInfo page = new PageInfo();
				page.title = site.getString("Name");
				page.url = site.getString("URL");
				// Icon is optional, since optString gives "" when it is missing, while a missing
				// Name or URL throws.
				page.thumbnail = site.optString("Icon");
				sites.add(page);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		defaultSites = sites;
	}

	/**
	 * In the background: when the server's list version is newer than the saved one, its list is
	 * saved for the next start. "hB_udi_t"/"LastSavedTime" records the check.
	 */
	public void refreshSites() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("hB_udi_t", Context.MODE_PRIVATE);
				int serverVersion = AddSitesFragment.toInt(AddSitesFragment.fetchServerVersion(AdConstants.defaultIconVersionUrl));
				// A missing saved version counts as 0, so the first check downloads whenever the
				// server reports a version above 0. The new version is stored only after
				// updateJsonFromServer has returned.
				if (serverVersion > prefs.getInt("version", 0)) {
					AddSitesFragment.updateJsonFromServer(AdConstants.defaultIconJsonUrl, FILE_NAME, activity.getApplicationContext());
					prefs.edit().putInt("version", serverVersion).commit();
				}
				// The check time is written on every run, whether or not anything was downloaded.
				prefs.edit().putLong("LastSavedTime", System.currentTimeMillis()).commit();
			}
		}).start();
	}
}
