/*
 * Full-screen activity that shows the URL from the urlToOpen extra in a JavaScript-enabled
 * WebView, with a close button. AdWebViewClient and CloseButtonListener both receive this activity
 * and read or replace its progressDialog and resumed fields. Those fields are therefore state
 * shared by all three classes.
 */
package com.sm.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.sm.hidden.webbrowser.android.R;

public class WebViewActivityAdd extends Activity {
    private WebView webView;
    private Button closeButton;
    /**
     * Owned jointly with AdWebViewClient and CloseButtonListener; null means no dialog is
     * currently held.
     */
    public ProgressDialog progressDialog = null;
    /**
     * True between onResume and onPause; AdWebViewClient shows or dismisses the dialog only while
     * this is true.
     */
    boolean resumed = false;
    String caller="";

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Cookies are cleared before any page loads, so each ad page starts with no stored
            // cookies; failures are ignored.
            CookieSyncManager.createInstance(this);
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.removeAllCookie();
        } catch (Exception e) {
            
        }

        // Must come before setContentView, otherwise the window feature request is rejected.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.webviewadd);

        Intent intent = getIntent();
        // The launching Intent must carry extras, otherwise getExtras() returns null and this line
        // throws.
        String url = intent.getExtras().getString("urlToOpen");
        caller = intent.getExtras().getString("caller");
        if(caller == null) 
        {
        	caller ="";
        }
        
        webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl(url);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new AdWebViewClient(this));
       
        closeButton = (Button) findViewById (R.id.button);
        closeButton.setOnClickListener(new CloseButtonListener(this)); //assign a listener to it
    }
    
    @Override
    protected void onPause() {
        resumed = false;
    	super.onPause();
    }

    @Override
    protected void onResume() {
        resumed = true;
    	super.onResume();
    }

}
