/*
 * Close-button handler for WebViewActivityAdd: dismisses the shared progress dialog if it is
 * showing, then finishes the activity.
 */
package com.sm.ads;

import android.view.View;

final class CloseButtonListener implements View.OnClickListener {
	final WebViewActivityAdd activity;
	CloseButtonListener(WebViewActivityAdd activity) {
		this.activity = activity;
	}


	@Override
	public final void onClick(View v) {
		if(activity.progressDialog != null && activity.progressDialog.isShowing()) 
		{
			activity.progressDialog.dismiss();
		}
		activity.finish();		
	}
}
