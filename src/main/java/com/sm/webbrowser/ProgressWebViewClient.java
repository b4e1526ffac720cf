/*
 * Shows a progress dialog while pages load and loads a native ad when a page finishes without
 * having been redirected. The dialog lives in the activity's progressDialog field, shared with
 * CancelDialogClickListener, which nulls it on cancel. shouldOverrideUrlLoading sets the
 * redirected flag, which blocks the ad for the page finish that follows and is then reset.
 */
package com.sm.webbrowser;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sm.hidden.webbrowser.android.R;

final class ProgressWebViewClient extends WebViewClient {
	boolean showProgress = true;
    private boolean redirected;
    final FakeActivity activity;
    public ProgressWebViewClient(FakeActivity activity, boolean showProgress) {
    	this.activity = activity;
        this.showProgress = showProgress;
    }
    @Override
    public final void onPageFinished(WebView view, String url) {
        
        // Only a dialog this client was allowed to show is dismissed; nulling it lets the next
        // page start create a new one.
        if(activity.progressDialog!=null && activity.progressDialog.isShowing()&&showProgress){
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }

        super.onPageFinished(view, url);
        if (!redirected)
            FakeActivity.loadNativeAd(activity);
        redirected = false;
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	// The null check keeps a chain of redirects from stacking dialogs; being non-cancelable,
    	// the dialog closes only by its button or by a page finishing.
    	if (activity.progressDialog == null && showProgress) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage(activity.appName);
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, activity.getString(
	R.string.menu_cancel), new CancelDialogClickListener(
            		this));
            activity.progressDialog.show();
    }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        redirected = true;

        try {
            // http and https links stay in this view; other schemes such as mailto or tel go to an
            // outside app, and a failure to find one is caught.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);

            } else {
                // Otherwise allow the OS to handle it
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // True tells the WebView the url was already handled here.
        return true;
    }
   

}
