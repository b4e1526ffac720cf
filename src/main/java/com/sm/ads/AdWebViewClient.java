/*
 * Steers navigation inside WebViewActivityAdd's WebView: http and https links load in place, and
 * any other scheme is handed to the system with ACTION_VIEW, after which the activity closes. It
 * also shows the activity's shared progressDialog while a page loads, but only while the activity
 * is resumed. It nulls the field after dismissing, so the next page start can create a fresh
 * dialog.
 */
package com.sm.ads;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {
	final WebViewActivityAdd activity;

	AdWebViewClient(WebViewActivityAdd activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.d("shouldOverrideUrlLoading",url);
		boolean handled = false;
		try {
			// Non-web schemes go to another app; returning true tells the WebView not to try
			// loading them itself.
			if(!url.startsWith("http://") && !url.startsWith("https://")){
				Log.d("shouldOverrideUrlLoading passing ", url);
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(browserIntent);
				handled = true;
				if(activity.progressDialog != null && activity.progressDialog.isShowing()) 
				{
					activity.progressDialog.dismiss();
					activity.progressDialog = null;
				}
				activity.finish();
			} else {
				Log.d("shouldOverrideUrlLoading opening ", url);
				view.loadUrl(url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return handled;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The null check avoids stacking a second dialog across redirects, and the resumed check
		// keeps a dialog from being created while the activity is paused.
		if(activity.progressDialog == null && activity.resumed) {
			activity.progressDialog = ProgressDialog.show(activity, "", "Loading...", true);
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		if(activity.progressDialog != null && activity.progressDialog.isShowing() && activity.resumed)
		{
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
		super.onPageFinished(view, url);
	}
}
