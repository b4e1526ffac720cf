/*
 * Opens the login screen from the activity's alert dialog, then dismisses that dialog and finishes
 * the activity.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.view.View;

final class LoginRedirectClickListener implements View.OnClickListener {

	final FakeActivity activity;

	LoginRedirectClickListener(FakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent;
		(intent = new Intent(activity.getApplicationContext(),
				Loginscreen.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.getApplicationContext().startActivity(intent);
		activity.alertDialog.dismiss();
		activity.finish();
	}

}
