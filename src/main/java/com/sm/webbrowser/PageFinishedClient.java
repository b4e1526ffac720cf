/*
 * WebView client that adds no behavior: onPageFinished only calls the default, so pages load as
 * with a plain WebViewClient.
 */
package com.sm.webbrowser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageFinishedClient extends WebViewClient {

	 final FakeActivity activity;
	    
	 PageFinishedClient(FakeActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public final void onPageFinished(WebView view, String url) {
	        
	        super.onPageFinished(view, url);
	    }

}
