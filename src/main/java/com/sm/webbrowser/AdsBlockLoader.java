package com.sm.webbrowser;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class AdsBlockLoader implements Runnable {

	final AdBlockFilter owner;
	private final Context context;

	AdsBlockLoader(AdBlockFilter adBlockFilter, Context context) {
		this.owner = adBlockFilter;
		this.context = context;
	}

	/**
	 * Each line of adsno.txt is a key in the shared hosts map with value 1. A repeated line
	 * just overwrites its entry, and an empty line becomes the key "". On an IOException, lines
	 * read so far stay in the map.
	 */
	public final void run() {
		AssetManager assetManager = this.context.getAssets();
		try {
			InputStream inputStream = assetManager.open("adsno.txt");
			InputStreamReader inputStreamReader = new InputStreamReader(
					inputStream);
			try (BufferedReader bufferedReader = new BufferedReader(
					inputStreamReader)) {
			String line = bufferedReader.readLine();
			while (line != null) {
				AdBlockFilter.hosts.put(line, Integer.valueOf(1));
				line = bufferedReader.readLine();
			}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
