/*
 * Background task that opens the fixed tracking URL and closes the stream without reading it.
 * Every error is swallowed and the task yields no result.
 */
package com.sm.ads;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

final class PingTask extends AsyncTask<Void, Void, Void> {
	@Override
	protected Void doInBackground(Void... params) {
		return pingTrackingServer();
	}
	private static Void pingTrackingServer(){
		try{
			URL url = new URL("http://www.vendor.example/apptracking/index.php?appid=12");
			(new BufferedReader(new InputStreamReader(url.openStream()))).close();
		} catch (Exception e) {
			
		}
		return null;
	}
}
