/*
 * On click, stores "isAbleTohide" as "Yes" in the HideIconHelp screen's preferences, then starts
 * FakeActivity with an empty "extra_phone" extra. FLAG_ACTIVITY_REORDER_TO_FRONT brings an
 * existing FakeActivity forward instead of stacking a new one.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.view.View;

/**
 * Lets the user try the way in that stays once the icon is hidden: the disguise screen, opened as
 * SMWebBroMainActivityRed.launchFakeActivity does. Once tried, "Hide icon" may disable the launcher
 * entry.
 */
final class TryItClickListener implements View.OnClickListener {
	final HideIconHelp owner;
	TryItClickListener(HideIconHelp help) {
		owner = help;
	}
	public final void onClick(View view) {
		PreferenceHelper.setPreference("isAbleTohide", "Yes", owner);
		Intent intent = new Intent(owner.getApplicationContext(), FakeActivity.class);
		intent.putExtra("extra_phone", "");
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		owner.startActivity(intent);
	}
}
