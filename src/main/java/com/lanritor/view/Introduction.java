/*
 * Entry activity that first records the launch with the tracking helpers. While the "introdone"
 * preference is not "Yes", it shows the introduction fragment along with the licence dialog.
 * Otherwise it forwards straight to FakeActivity when "EmailSecuritySet" is "Yes", or to
 * SMWebBroMainActivityGreen when it is not, and then finishes itself. The static instance field
 * always points at the most recently created activity.
 */
package com.lanritor.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.facebook.appevents.AppEventsLogger;
import com.sm.ads.EventTracker;
import com.sm.ads.FirstLaunchTracker;
import com.sm.webbrowser.EulaDialog;
import com.sm.webbrowser.FakeActivity;
import com.sm.webbrowser.PreferenceHelper;
import com.sm.webbrowser.SMWebBroMainActivityGreen;

/**
 * The launcher. The first launch shows the introduction pages (and the licence); later launches go
 * to the normal browser, or to the disguise screen once the security e-mail is set.
 */
public class Introduction extends FragmentActivity {
	public static Introduction instance;
	public static boolean launchedWithPhone = false;
	public static boolean callFromDialer = false;
	AppEventsLogger logger;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		logger = AppEventsLogger.newLogger(this);
		EventTracker.getInstance().trackLaunch(this);
		new FirstLaunchTracker(this);

		// Any value other than exactly "Yes" counts as not done, including the empty default
		// returned when the key is missing.
		if (!"Yes".equals(PreferenceHelper.getPreference("introdone", this, ""))) {
			if (savedInstanceState == null) {
				getSupportFragmentManager().beginTransaction()
						.add(android.R.id.content, new SecuritySetupFragment()).commit();
			}
			new EulaDialog(this).showEulaIfNeeded(this);
		} else {
			boolean securitySet = "Yes".equals(PreferenceHelper.getPreference("EmailSecuritySet", this, ""));
			startActivity(new Intent(this, securitySet ? FakeActivity.class : SMWebBroMainActivityGreen.class));
			// Finishing removes the launcher from the back stack, so Back on the next screen does
			// not return here.
			finish();
		}
	}
}
